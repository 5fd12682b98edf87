/*
 * Web action for knowledge points (Law records): a paged list filtered by class, add, edit,
 * delete, detail, attachment download and Excel import. Request values arrive through the setters
 * into fields such as law, lawClass, lawDto, idString and secrecyWorkOrganAttachs. Each method
 * fills fields for the view and returns a result name, or a redirect to list or importView. The
 * class used by list is kept in the session under lawClassId1, so a later list call without a
 * class keeps the same filter. Attachment ids posted with a save or an edit are linked to the law
 * through updateHostId, after the law is stored.
 */
package com.dalvelia.exam.law.action;

import com.dalvelia.common.db.data.ImportException;
import com.dalvelia.data.core.DataRecord;
import com.dalvelia.data.core.DataSet;
import com.dalvelia.data.core.DataSource;
import com.dalvelia.data.office.excel.ExcelDataSource;
import com.dalvelia.exam.law.dto.LawDto;
import com.dalvelia.exam.law.dto.LawImportDto;
import com.dalvelia.exam.law.service.LawClassService;
import com.dalvelia.exam.law.service.LawService;
import com.dalvelia.exam.law.vo.Law;
import com.dalvelia.exam.law.vo.LawClass;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.web.upload.UploadFile;
import com.opensymphony.xwork2.ActionContext;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LawAction extends PlatformAction{

	private static final long serialVersionUID = 1L;
	// 注入业务层对象
	private LawService lawService;
	/**
	 * Only its id comes from the request in add, adding, edit and main; those methods reload the
	 * full class by that id.
	 */
	private LawClass lawClass;
	private LawClassService lawClassService;
	/**
	 * Passed unchanged to deleteBatchIds by delete.
	 */
	private String idString;
	private Law law; 
	private AttachmentService attachementService;
	private Attachment attachment;
	private List<Attachment> attachmentList;
	private List<String> secrecyWorkOrganAttachs;  // 涉密作业机构明细
	private LawDto lawDto;
	/**
	 * Page of results filled by list for the view.
	 */
	private List lawList;
	// 页面参数
	private String main = "main";
	
	/**
	 * 知识点管理的法律法规和管理制度管理
	 * @return
	 */
	public String list(){
		// Paging and sorting state is read from the request under the table name lawList.
		PageSortModel model = new PageSortModel(this.getRequest(), "lawList");
		String lawClassKey = "lawClassId1";
		String lawClassId = (String)ActionContext.getContext().getSession().get(lawClassKey);
		if(lawDto==null){
			lawDto = new LawDto();
		}
		// Precedence of the class filter is: an id posted in lawDto, then the one saved in the
		// session, then "1". For example, a first visit with an empty session lists class 1;
		// choosing class 5 stores 5, so the next bare request lists 5 again.
		if(lawDto.getLawClassId()==null){
			if(lawClassId!=null && !"".equals(lawClassId))
				lawDto.setLawClassId(lawClassId);
			else
				lawDto.setLawClassId("1");
		}
		lawList = lawService.getLawPageList(model, lawDto);
		// Stored after the query, so whichever id was actually used, including the default,
		// carries over to the next request.
		ActionContext.getContext().getSession().put(lawClassKey, lawDto.getLawClassId());
		return "list";
	}
	
	// 删除附件
	public String deleteAttachment() {
		return "toAttachmentAjax";
	}
	// 下载附件
	public String download() {
		// The posted attachment carries only an id. It is replaced with the stored record through
		// the generic get of the law service, so the download result has the full attachment.
		this.attachment = this.lawService.get(this.attachment.getAttachId(),Attachment.class);
		return "download";
	}
	
	/**
	 * 法律法规知识树
	 * @return
	 */
	public String tree() {
		Map conditions = new HashMap(); // 检索条件
		// The tree is limited to the organ of the logged-in user through the organId condition.
		conditions.put("organId",  this.getCurrentUser().getUserInfo().getOrgan().getOrganId() );
		this.setResultData(lawClassService.getTree(conditions)); // 调用知识库分类业务层的树结构
		return "json";
	}
	
	
	/**
	 * 功能描述：打开主界面
	 *@return
	 */
	public String main() {	
		if(this.lawClass!=null){
			// Without a posted class, lawClass stays null and the main view opens with no class
			// selected.
			this.lawClass=this.lawClassService.get(this.lawClass.getLawClassId());	
		}
		return this.main;
	}

	
	/**
	 * 功能描述：添加页面   添加知识点所属分类
	 *@return
	 */
	public String add() {
		this.setLawClass(this.lawClassService.get(this.lawClass.getLawClassId()));
		return "add";
	}

	/**
	 * 功能描述：保存
	 *@return
	 */
	public String adding() {
		// The create time is set on the server, and the class is loaded by the posted id rather
		// than taken from the form.
		this.law.setCreateTime(new Date());
		this.law.setLawClass(this.lawClassService.get(this.lawClass.getLawClassId()));
	
		// The save comes before updateHostId, so the posted attachment ids are pointed at the
		// stored law's id.
		this.lawService.save(this.law); //调用业务层添加一条法律法规或者规章制度信息
		attachementService.updateHostId(this.law.getLawId(), this.secrecyWorkOrganAttachs); //调用附件管理业务层
		this.addActionMessage("新增知识点信息成功。");
		return this.redirectActionResult("list");// 重定向动作的执行结果
	}

	/**
	 * 功能描述：打开编辑页面
	 *@return
	 */
	public String edit() {
		this.lawClass=this.lawClassService.get(lawClass.getLawClassId());
		// The law and its attachments are reloaded by id, so the form shows stored values rather
		// than the posted ones.
		this.law=this.lawService.get(this.law.getLawId());
		this.attachmentList = this.attachementService.getAttachmentsByHostId(this.law.getLawId()); //检索当前实体的附件
		return "edit";
	}

	/**
	 * 功能描述：更新编辑过的内容
	 *@return
	 */
	public String editing() {
		if(this.law!=null) {
			// Only name, sort and content are copied from the posted law onto the stored one.
			// Class, create time and other stored fields stay as they were.
			Law v = this.lawService.get(this.law.getLawId()); //调用法律法规和管理制度业务层  当前实体对象
			if(v!=null) {
				v.setLawName(this.law.getLawName());
				v.setSort(this.law.getSort());
				v.setContent(this.law.getContent());
				
				this.lawService.update(v);
				// Attachment links are refreshed with the posted ids only after the update
				// succeeds.
				attachementService.updateHostId(v.getLawId(), secrecyWorkOrganAttachs);
				this.addActionMessage("编辑知识点信息成功。");
			} else {
				// An id whose law was deleted since the form was opened ends here instead of
				// failing.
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
			// Any exception from the batch delete is shown as the message that a study stage uses
			// the item; the actual cause is not reported.
			this.lawService.deleteBatchIds(this.idString);
			this.addActionMessage("删除知识点信息成功。");//如果有异常会被捕捉
		} catch (Exception e) {
			this.addActionMessage("删除不成功，学习阶段已使用该信息");
		}
		return this.redirectActionResult("list");
	}
	
	/**
	 * 功能描述：明细
	 *@return
	 */
	public String detail() {
		law = this.lawService.get(this.law.getLawId());
		this.attachmentList = this.attachementService.getAttachmentsByHostId(this.law.getLawId()); //检索当前实体的附件
		return "detail";
	}
	
	/**
	 * 导入
	 * @return
	 */
	public String importView(){
		// Import templates are stored as attachments under the fixed host id
		// law_import_template_Id, which downloadTemplate reads as well.
		attachmentList = attachementService.getAttachmentsByHostId("law_import_template_Id");
		return "importView";
	}
	
	/**
	 * Reads the first uploaded file as Excel and turns every data row of every sheet into a
	 * LawImportDto. It saves them all in one call only if every row passes. The first bad row
	 * stops the import with a message naming its row, and in that case nothing is saved.
	 */
	public String importExcel() throws ImportException{
		List<UploadFile> files = this.getUploadFiles("file");
		if(files!=null && files.size()>0){
			UploadFile uploadFile = files.get(0);
			List<LawImportDto> dtoList = new ArrayList<LawImportDto>();
			try {
				DataSource dataSource = new ExcelDataSource(uploadFile.getFile());
				Collection<DataSet> dataSetList = dataSource.getDataSets();
				for (DataSet ds : dataSetList) {
					// index counts records within each sheet, so record 0 of every sheet is
					// skipped as a header, and index+1 is the row number shown to the user. For
					// example, the third record has index 2 and is reported as row 3.
					int index = 0;
					for (DataRecord r : ds.getDataRecords()) {
						//过滤第一行标题
						if(index>0){
							LawImportDto dto = new LawImportDto();
							List<Object> list = r.getValues();
							Object lawClassName = list.get(0);
							if(lawClassName==null||lawClassName.toString().equals("")){
								addActionMessage("第"+(index+1)+"行，知识库类别不能为空!");
								return this.redirectActionResult("importView");
							}
							// The class name is trimmed for the lookup, but the dto keeps the
							// untrimmed text.
							LawClass existingLawClass = lawClassService.getLawClassByName(lawClassName.toString().trim());
							if(existingLawClass==null||(existingLawClass!=null&&existingLawClass.getLawClassId()==null)){
								addActionMessage("第"+(index+1)+"行，知识库类别不存在!");
								return this.redirectActionResult("importView");
							}
							dto.setLawClass(lawClassName.toString());
							Object lawName = list.get(1);
							if(lawName==null||lawName.toString().equals("")){
								addActionMessage("第"+(index+1)+"行，知识点名称不能为空!");
								return this.redirectActionResult("importView");
							}
							dto.setLawName(lawName.toString().trim());
							try{
								// Sort in column 2 is optional. A value such as "3.0" is cut to 3
								// by ifNumber. "2.5" or text makes parseInt throw, and that is
								// reported with the same message as a value of zero or below.
								Object sort = list.get(2);
								if(sort!=null&&!sort.toString().equals("")){
									int sortValue = Integer.parseInt(ifNumber(sort.toString().trim()).toString());
									if(sortValue<=0){//非正整数则提示排序号必须是正整数
										addActionMessage("第"+(index+1)+"行，排序号必须是正整数!");
										return this.redirectActionResult("importView");
									}
									dto.setSort(String.valueOf(sortValue));
								}
							}catch(Exception e){
								e.printStackTrace();
								addActionMessage("第"+(index+1)+"行，排序号必须是正整数!");
								return this.redirectActionResult("importView");
							}
							// Content in column 3 is trimmed when present; when the cell is null
							// it stays null.
							dto.setContent(list.get(3)!=null?list.get(3).toString().trim():null);
							dtoList.add(dto);
						}
						index++;
					}
				}
				// The whole batch goes to the service in one call, after every row has been
				// checked.
				lawService.saveImportDtoList(dtoList);
				
			}catch (Exception e) {
				// Errors from reading the file or from saveImportDtoList end here. The message
				// goes both into the importError request attribute and into an action message.
				getRequest().setAttribute("importError", e.getMessage());
				this.addActionMessage("导入失败:"+ e.getMessage());
				return this.redirectActionResult("importView");
			}
			// The result data "close" is set only on a successful import.
			this.setResultData("close");
			this.addActionMessage("导入成功");
			return this.redirectActionResult("importView");
		}
		// Without an uploaded file nothing is imported, and the import view is shown again.
		return this.redirectActionResult("importView");
	}
	
	//字符串以“.0”结尾时去掉小数部分，否则原样返回
	private Object ifNumber(String value){
		int pos = value.indexOf(".");
		if(pos>=0){
			String integerPart = value.substring(0,pos);
			String decimalPart = value.substring(pos,value.length());
			if(decimalPart.equals(".0")){
				return integerPart;
			}
		}
		return value;
	}
	
	/**
	 * 模板下载
	 * @return
	 */
	public String downloadTemplate(){
		// The template list is always loaded for the view. A posted attachment id fetches that
		// exact attachment instead of the first one.
		attachmentList = attachementService.getAttachmentsByHostId("law_import_template_Id");
		// without an attachment id the first import template is sent
		if (attachment == null || attachment.getAttachId() == null || "".equals(attachment.getAttachId())) {
			// An empty template list leaves attachment null.
			attachment = attachmentList.isEmpty() ? null : attachmentList.get(0);
		} else {
			attachment = this.lawService.get(this.attachment.getAttachId(), Attachment.class);
		}
		return "downloadTemplate";
	}
	
	
	/* getters and setters */
	public LawService getLawService() {
		return lawService;
	}
	public void setLawService(LawService lawService) {
		this.lawService = lawService;
	}
	public LawClass getLawClass() {
		return lawClass;
	}
	public void setLawClass(LawClass lawClass) {
		this.lawClass = lawClass;
	}
	public LawClassService getLawClassService() {
		return lawClassService;
	}
	public void setLawClassService(LawClassService lawClassService) {
		this.lawClassService = lawClassService;
	}
	public String getIdString() {
		return idString;
	}
	public void setIdString(String idString) {
		this.idString = idString;
	}
	public Law getLaw() {
		return law;
	}
	public void setLaw(Law law) {
		this.law = law;
	}
	public AttachmentService getAttachementService() {
		return attachementService;
	}
	public void setAttachementService(AttachmentService attachementService) {
		this.attachementService = attachementService;
	}
	public Attachment getAttachment() {
		return attachment;
	}
	public void setAttachment(Attachment attachment) {
		this.attachment = attachment;
	}
	public List<Attachment> getAttachmentList() {
		return attachmentList;
	}
	public void setAttachmentList(List<Attachment> attachmentList) {
		this.attachmentList = attachmentList;
	}
	public LawDto getLawDto() {
		return lawDto;
	}
	public void setLawDto(LawDto lawDto) {
		this.lawDto = lawDto;
	}
	public List getLawList() {
		return lawList;
	}
	public void setLawList(List lawList) {
		this.lawList = lawList;
	}	
	public List<String> getSecrecyWorkOrganAttachs() {
		return secrecyWorkOrganAttachs;
	}
	public void setSecrecyWorkOrganAttachs(List<String> secrecyWorkOrganAttachs) {
		this.secrecyWorkOrganAttachs = secrecyWorkOrganAttachs;
	}
	
}
