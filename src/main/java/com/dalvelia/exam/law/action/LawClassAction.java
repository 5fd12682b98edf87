/*
 * Web action for the knowledge-base class tree: a JSON tree, a paged list of children under a
 * parent, add, edit, delete and toggling the top flag. The parent being browsed is kept in the
 * session under lawClassId2, a key separate from the one LawAction uses, so list and the redirects
 * after each change return to the same parent. A new class gets a layer computed by the service
 * from its parent's layer, and it is linked to that parent and to the current user's organ.
 */
package com.dalvelia.exam.law.action;

import com.dalvelia.exam.law.dto.LawDto;
import com.dalvelia.exam.law.service.LawClassService;
import com.dalvelia.exam.law.vo.LawClass;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.permission.user.domain.User;
import com.opensymphony.xwork2.ActionContext;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LawClassAction extends PlatformAction{

	private static final long serialVersionUID = 1L;
	// 注入业务层对象
	private LawClassService lawClassService;
	private List<LawClass> lawClassList;
	private LawClass lawClass;
	private String idString;
	private LawDto lawDto;
	/**
	 * Parent whose children list shows; only its id comes from the request, and list replaces it
	 * with the stored class.
	 */
	private LawClass parentLawClass;
	
	/**
	 * 功能描述：打开主界面
	 *@return
	 */
	public String main() {	
		return "main";
	}
	
	/**
	 * 知识库分类树
	 * @return
	 */
	public String tree() {
		Map conditions = new HashMap();
		// As in LawAction.tree, the tree is limited to the current user's organ.
		conditions.put("organId",  this.getCurrentUser().getUserInfo().getOrgan().getOrganId() );
		this.setResultData(lawClassService.getTree(conditions));
		return "json";
	}
	
	/**
	 * 功能描述：查询
	 *@return
	 */
	public String list() {
		
		PageSortModel model =new PageSortModel(this.getRequest(),"lawClassList"); // 默认以知识库分类  LawClass的list属性
		String lawClassKey = "lawClassId2";
		String lawClassId2 = (String)ActionContext.getContext().getSession().get(lawClassKey);
		if(this.parentLawClass==null){
			this.parentLawClass = new LawClass();
		}
		
		// Same precedence as in LawAction.list: a posted id, then the session value, then "1".
		if(this.parentLawClass.getLawClassId()==null){
			if(lawClassId2!=null && !"".equals(lawClassId2))
				this.parentLawClass.setLawClassId(lawClassId2);
			else
				this.parentLawClass.setLawClassId("1");
		}
		
		// The stored class replaces the stub, so the listing and the session value below both use
		// the stored record.
		this.parentLawClass = this.lawClassService.get(parentLawClass.getLawClassId());
		// The posted lawClass, which may be null, is passed to the service beside the parent.
		this.lawClassList = lawClassService.getLawClassPageList(model,parentLawClass, this.lawClass);
		
		ActionContext.getContext().getSession().put(lawClassKey, this.parentLawClass.getLawClassId());
		return "list";
	}
	
	/**
	 * 功能描述：添加页面
	 *@return
	 */
	public String add() {
		return "add";
	}
	//切换知识库分类的 top 标记
		public String top() {
			this.lawClass=this.lawClassService.get(this.lawClass.getLawClassId());   // 调用当前知识库分类实体对象
			
			// Flips the flag: 0 becomes 1, and any other value becomes 0.
			if(this.lawClass.getTop()==0){
				this.lawClass.setTop(1);
			}else{
				this.lawClass.setTop(0);
			}
			
			this.lawClassService.update(this.lawClass); //调用知识库业务综合业务方法
			
			return this.redirectActionResult("list");
		}
	

	/**
	 * 功能描述：保存
	 *@return
	 */
	public String adding() {
	
		if(this.lawClass!=null) {
			User u = this.getCurrentUser();
			// The parent's layer is the input from which getMaxLayer computes the layer string
			// stored on the new class.
			LawClass pl = this.lawClassService.get(this.parentLawClass.getLawClassId());
			String parentLayer = pl.getLayer();
			String maxLayer = this.lawClassService.getMaxLayer(parentLayer).toString(); //生成最大的层
			
			this.lawClass.setLayer(maxLayer);			
			// The parent is fetched again by the same id to set the link.
			this.lawClass.setLawClass(this.lawClassService.get(this.parentLawClass.getLawClassId()));  //设置对应的父节点id
			this.lawClass.setCreateOrgan(u.getOrgan());
			this.lawClass.setCreateTime(new Date());
			this.lawClass.setSort(lawClass.getSort());
			// Every new class starts with top set to 1.
			this.lawClass.setTop(1);
			
			this.lawClassService.save(this.lawClass);
			this.addActionMessage("新增知识库分类成功。");
		}
		return this.redirectActionResult("list");
	}

	/**
	 * 功能描述：打开编辑页面
	 *@return
	 */
	public String edit() {
		this.lawClass=this.lawClassService.get(this.lawClass.getLawClassId());
		return "edit";
	}

	/**
	 * 功能描述：更新编辑过的内容
	 *@return
	 */
	public String editing() {
		if(this.lawClass!=null) {
			// Only name, sort and description are copied onto the stored class. Parent, layer, top
			// and creator are left untouched.
			LawClass lc = this.lawClassService.get(this.lawClass.getLawClassId());
			if(lc!=null) {
				lc.setLawClassName(this.lawClass.getLawClassName());
				lc.setSort(this.lawClass.getSort());
				lc.setDescriptoin(this.lawClass.getDescriptoin());
				this.lawClassService.update(lc);
				this.addActionMessage("编辑知识库分类成功。");
			}else {
				this.addActionMessage("该数据已经不存在！");
			}
		}
		return this.redirectActionResult("list");
	}

	/**
	 * 功能描述：删除信息
	 *@return
	 */
	public String delete() {
		try {
			// Deletion runs only when notHaveChildren reports no child classes for the given ids.
			// An exception from either call shows the message about related subclasses.
			if(lawClassService.notHaveChildren(this.idString)){
				this.lawClassService.deleteBatchIds(this.idString);
				this.addActionMessage("删除知识库分类成功。");
			}else{
				this.addActionMessage("删除失败，知识库下含有子知识库，请先确认删除了子库，再来删除当前知识库。");
			}
		} catch (Exception e) {  //捕捉异常  防止报错
			this.addActionMessage("删除失败，请先删除关联的子类。");
		}
		return this.redirectActionResult("list");
	}
	
	/* getters and setters */
	public LawClassService getLawClassService() {
		return lawClassService;
	}

	public void setLawClassService(LawClassService lawClassService) {
		this.lawClassService = lawClassService;
	}

	public List<LawClass> getLawClassList() {
		return lawClassList;
	}

	public void setLawClassList(List<LawClass> lawClassList) {
		this.lawClassList = lawClassList;
	}

	public LawClass getLawClass() {
		return lawClass;
	}

	public void setLawClass(LawClass lawClass) {
		this.lawClass = lawClass;
	}

	public String getIdString() {
		return idString;
	}

	public void setIdString(String idString) {
		this.idString = idString;
	}

	public LawDto getLawDto() {
		return lawDto;
	}

	public void setLawDto(LawDto lawDto) {
		this.lawDto = lawDto;
	}

	public LawClass getParentLawClass() {
		return parentLawClass;
	}

	public void setParentLawClass(LawClass parentLawClass) {
		this.parentLawClass = parentLawClass;
	}
	
}
