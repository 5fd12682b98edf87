/*
 * Stores industries as a tree in which each record has a parent (pid) and a layer string: a
 * child's layer is its parent's layer plus three digits. The page query uses this prefix to find
 * every descendant, and getTree turns all records into nested maps for a tree widget. saveBath
 * uses getLayer to work out the next free layer under a parent. deleteIBath refuses records that
 * have children, as well as codes "1", "2" and "3".
 */
package com.dalvelia.exam.industry.service.impl;

import com.dalvelia.common.structure.tree.Tree;
import com.dalvelia.common.structure.tree.TreeNode;
import com.dalvelia.common.structure.tree.component.MifTreeHelper;
import com.dalvelia.common.structure.tree.component.MifTreeNode;
import com.dalvelia.common.structure.tree.component.MifTreeNodeCreator;
import com.dalvelia.exam.industry.service.IndustryService;
import com.dalvelia.exam.industry.vo.Industry;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行业分类
 */

public class IndustryServiceImpl extends GenericServiceTemplate<Industry, String> implements IndustryService {
	
	/**
	 * 行业分类分页	
	 * @param page
	 * @param industry
	 * @param name
	 * @return
	 */
	public List<Industry> getIndustryPageList(PageSortModel page,Industry industry,String name) {
		String percentage = "%";
		Map<String,Object> paramMap = new HashMap<String, Object>();
		StringBuilder sql = new StringBuilder("FROM com.dalvelia.exam.industry.vo.Industry i WHERE 1=1");
		
		// Prefix LIKE plus inequality picks every descendant at any depth but not the record
		// itself: layer "1001" matches "1001002" and "1001002003" but not "1001".
		if(industry != null && industry.getLayer() != null && !"".equals(industry.getLayer())){
			sql.append(" AND i.layer LIKE :layer AND i.layer !=:layer1");
			paramMap.put("layer", industry.getLayer() + percentage);
			paramMap.put("layer1", industry.getLayer());
		}
		//行业名称不为空时按名称模糊查询
		if(name != null && !"".equals(name)){
			sql.append(" AND i.industryName LIKE :industryName");
			// Substring match; a % or _ typed in the name also acts as a LIKE wildcard.
			paramMap.put("industryName", percentage + name + percentage);
		}
		
		// Sorting by the layer string puts each parent before its descendants, because a prefix
		// sorts first.
		sql.append(" ORDER BY i.layer ASC");
		return findList(sql.toString(), paramMap, page) ;
	}
	
	/**
	 * 行业分类树
	 * @return
	 */
	public List<Map<String, Object>> getTree() {
		
		/** 得到所有节点数据 */
		List<Industry> industryList = this.getList("FROM com.dalvelia.exam.industry.vo.Industry", null) ;
		List<TreeNode<Industry>> treeNodeList = new ArrayList<TreeNode<Industry>>();
		
		// Each record gets a node keyed by its code, and its parent is given as a separate node
		// carrying the parent's code and object. Records with no pid get no parent node.
		for(Industry industry : industryList){
			TreeNode<Industry> treeNode = new TreeNode<Industry>(industry.getIndustryCode()) ;
			treeNode.setNodeObject(industry);
			//设置父节点
			Industry pid = industry.getPid();
			if(pid != null){
				TreeNode<Industry> pidNode = new TreeNode<Industry>(pid.getIndustryCode()) ;
				pidNode.setNodeObject(pid) ;
				treeNode.setParentNode(pidNode);
			}
			treeNodeList.add(treeNode);
		}
		
		Tree<Industry> tree = new Tree<Industry>(treeNodeList);
		MifTreeHelper<Industry> treeHelper = new MifTreeHelper<Industry>(tree) ;
	    List<Map<String, Object>> jsonList = treeHelper.format(new MifTreeNodeCreator<Industry>() {
	    	
			// Each node is sent as an open folder, with the industry name as its label and the
			// code as its data id.
			public MifTreeNode createNode(TreeNode<Industry> node) {
				
				MifTreeNode mifTreeNode = new MifTreeNode() ;
				//设置name
				Map<String, Object> property = new HashMap<String, Object>() ;
				property.put("name", node.getNodeObject().getIndustryName()) ;
				mifTreeNode.setProperty(property);
				//设置初始状态
				Map<String, Object> state = new HashMap<String, Object>() ;
				state.put("open", true) ;
				mifTreeNode.setState(state);
				//设置jquerytree数据
				Map<String, Object> data = new HashMap<String, Object>() ;
				data.put("id", node.getNodeObject().getIndustryCode()) ;
				mifTreeNode.setData(data);
				//设置类型
				mifTreeNode.setType("folder") ;
				
				return mifTreeNode ;
			}
		
	    });
		return jsonList;
	}
	
	/**
	 * 添加行业容器库
	 * @param industry
	 * @return
	 */
	public String saveBath(Industry industry) {
		Industry indust = new Industry();
		indust.setIndustryName(industry.getIndustryName());
		// The argument's code is the parent's code. The new record's own code is not set here.
		indust.setPid(get(industry.getIndustryCode()));//得到父节点
		indust.setLayer(getLayer(industry.getIndustryCode()));//得到layer
		this.save(indust);
		return "添加行业信息成功!";
	}
	
	/**
	 * 获得layer
	 * @param industryCode
	 * @return
	 */
	public String getLayer(String industryCode){
		Industry indust = get(industryCode);
		//查询行业分类下面的同级最大值当做增加同级行业分类的layer
		List layerList = this.getPersistProxy().getOrmPersistence().findByNativeQuery("SELECT MAX(layer) FROM sys_industry s WHERE s.industry_code =? OR s.pid=?", new Object[]{industryCode, industryCode});
		String maxLayer = layerList.get(0).toString();
		//添加的数据如果是行业分类，不会有同级的layer存在
		if(indust.getLayer().equals(maxLayer)){
			return maxLayer + "000";
		}
		// Otherwise the last three digits of the largest sibling layer are incremented; for example
		// "1001009" gives "1001010".
		StringBuilder builder = new StringBuilder(maxLayer).delete(maxLayer.length() - 3, maxLayer.length());
		// %03d pads to at least three digits, so after suffix 999 the result gains a fourth digit:
		// "1001999" gives "10011000".
		Integer nextNumber = Integer.parseInt(maxLayer.substring(maxLayer.length() - 3, maxLayer.length())) + 1;
		return builder.toString() + String.format("%03d", nextNumber);
	}
	
	/**
	 * 删除行业分类
	 * @param ids
	 * @return
	 */
	public String deleteIBath(List<String> ids) {
		// One map is reused, and each loop replaces industryId with the current id.
		Map<String,Object> paramMap = new HashMap<String,Object>();
		String message = null;
		Integer flag = 0;
		for(String id : ids){
			// 查询子行业
			String sql = "FROM com.dalvelia.exam.industry.vo.Industry i WHERE i.pid.industryCode =:industryId";
			paramMap.put("industryId", id);
			List<Industry> childList = this.getList(sql, paramMap);
			if(childList.size() > 0 ){
				flag = 1;
			}else{
				if(!id.equals("1") && !id.equals("2") && !id.equals("3")){
					this.delete(id);
					flag = 0;
				}else{
					flag = 2;
				}	
			}
		}
		
		// flag keeps only the outcome of the last id in the list. With ids [has children,
		// deletable], the success text is returned even though the first id was kept. An empty
		// list leaves flag at 0 and also gives the success text.
		if(flag == 1 && flag != 2){
			message = "该行业下还存在子行业，请先删除子行业后再删除该行业 ";
		}else if(flag != 1 && flag == 2){
			message = "(行业分类 ，行政机关，企事业单位)这三个行业不能删除 ";
		}else if(flag == 0 && flag == 0){
			message = "删除行业信息成功!";
		}
		return message;
	}
}
