/*
 * Implements the law class queries with HQL and one native SQL query through the generic service
 * template. The hierarchy is stored twice. Each class links to its parent class, which getTree and
 * notHaveChildren follow. Each class also has a string layer code, where a child's code is its
 * parent's code followed by three digits; getLawClassPageList matches that code by prefix and
 * getMaxLayer computes the next one. The page list goes through the template's getList with the
 * caller's PageSortModel, the other methods use the persistence proxy directly, and the fields
 * hold only fixed values.
 */
package com.dalvelia.exam.law.service.impl;

import com.dalvelia.common.structure.tree.Tree;
import com.dalvelia.common.structure.tree.TreeNode;
import com.dalvelia.common.structure.tree.component.MifTreeHelper;
import com.dalvelia.common.structure.tree.component.MifTreeNode;
import com.dalvelia.common.structure.tree.component.MifTreeNodeCreator;
import com.dalvelia.exam.law.service.LawClassService;
import com.dalvelia.exam.law.vo.LawClass;
import com.dalvelia.platform.base.service.GenericServiceTemplate;

import ec.common.PageSortModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LawClassServiceImpl extends GenericServiceTemplate<LawClass, Serializable> implements LawClassService {

	private String temp1 = "1";
	/**
	 * Wrapped around or appended to search text to build LIKE patterns for prefix and substring
	 * matches.
	 */
	private String wildcard = "%";
	/**
	 * Row cap used by getActives.
	 */
	private static final Integer NUM_8 = 8;
	/**
	 * parentLaw must be non-null, because its layer is read without a check; childLaw may be null.
	 * With parent layer "1001" the filter keeps layers such as "1001002" and "1001002005" but
	 * drops "1001" itself.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<LawClass> getLawClassPageList(PageSortModel pm,
			LawClass parentLaw,LawClass childLaw) {
		Map<String,Object> param = new HashMap<String,Object>();
		// The always-true clause lets every optional filter below start with "and".
		String hql = "from LawClass where 1=1 ";
		//如果编辑的是父节点，则显示该父节点的所有子节点（包括子节点的子节点...），这一步很重要
		if(parentLaw.getLayer() != null && !"".equals(parentLaw.getLayer())){
			hql += "  and layer like :layer1 and layer != :layer2";
			param.put("layer1", parentLaw.getLayer() + wildcard);
			param.put("layer2", parentLaw.getLayer());
		}
		
		if(childLaw != null && childLaw.getLawClassName() != null && !childLaw.getLawClassName().equals("")){
			hql += "  and lawClassName like :lawClassName ";
			// The name filter is a substring match: "tax" becomes "%tax%".
			param.put("lawClassName", wildcard + childLaw.getLawClassName() + wildcard);
		}
		hql +=" " +
		"order by createTime desc";
		// Rows come newest first; pm is handed to the template's getList together with the named
		// parameters.
		return getList(hql, pm, param);
	}

	@Override
	public List<Map<String, Object>> getTree(Map<String, Object> params) {
		Map<String,Object> param = new HashMap<String,Object>();
		// Loads every class, or with an organId condition the classes that organ created and the
		// shared ones that no organ created. Each node's parent is a separate TreeNode built from
		// the parent entity and its id.
		String hql = "FROM LawClass l";
		if(params != null && params.get("organId") != null){
			hql += " where l.createOrgan is null or l.createOrgan.organId = :organId";
			param.put("organId", params.get("organId"));
		}
		List<LawClass> lawClasses = getPersistProxy().getOrmPersistence().findList(hql, param);
		List<TreeNode<LawClass>> treeNodes = new ArrayList<TreeNode<LawClass>>();
		for(LawClass oneLawClass : lawClasses){
			TreeNode<LawClass> treeNode = new TreeNode<LawClass>(oneLawClass.getLawClassId());
			treeNode.setNodeObject(oneLawClass);
			LawClass parentLawClass = oneLawClass.getLawClass();
			if(parentLawClass != null){
				TreeNode<LawClass> parentTreeNode = new TreeNode<LawClass>(
						parentLawClass.getLawClassId());
				parentTreeNode.setNodeObject(parentLawClass);
				treeNode.setParentNode(parentTreeNode);
			}
			treeNodes.add(treeNode);
		}
		
		// The flat node list, each node holding its own copy of its parent node, is passed to
		// Tree, and MifTreeHelper.format builds the result maps by calling the creator below.
		Tree<LawClass> tree = new Tree<LawClass>(treeNodes);
		MifTreeHelper<LawClass> helper=new MifTreeHelper<LawClass>(tree);
		return helper.format(new MifTreeNodeCreator<LawClass>() {
			@Override
			public MifTreeNode createNode(TreeNode<LawClass> node) {
				MifTreeNode treeNode = new MifTreeNode();

				Map<String, Object> property = new HashMap<String, Object>();
				property.put("name", node.getNodeObject().getLawClassName());
				treeNode.setProperty(property);
				Map<String, Object> state = new HashMap<String, Object>();
				// Only nodes without a parent get open=true; every other node keeps an empty state
				// map.
				if(node.getParentNode() == null){
					state.put("open", true);
				}
				treeNode.setState(state);
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("id", node.getNodeObject().getLawClassId());
				treeNode.setData(data);
				treeNode.setType("folder");
				
				return treeNode;
			}
		});
	}

	
	
	/**
	 * Returns the next free child layer under the given layer. For layer "5" it searches [5000,
	 * 5999): with no row or a null max it returns 5000, and with max "5003" it returns 5004. The
	 * layer must parse as a long, or parseLong throws NumberFormatException, and the max is read
	 * back as a String.
	 */
	@Override
	public Long getMaxLayer(String layer) {
		Long layern = Long.parseLong(layer);
		long begin = 1000 * layern;
		long end  = begin + 999;
		
		String sql ="select max(LAYER) from ex_law_class where LAYER >=? and LAYER<?";
		Object params[] = new Object[]{begin,end};
		List rl = getPersistProxy().getOrmPersistence().findByNativeQuery(sql, params);
		if(rl.size() == 0){
			return begin;
		}else{
			if(rl.get(0) == null){
				return begin;
			}else{
				String maxLayer = (String) rl.get(0);
				return Long.parseLong(maxLayer) + 1;
			}
		}
		
	}
	@Override
	public List<LawClass> getActives() {
		// Only classes with top = 1, newest first, capped at NUM_8 rows.
		String hql = "from LawClass l where l.top =1 order by l.createTime desc";
		Map<String,Object> param = new HashMap<String,Object>();
		return getPersistProxy().getOrmPersistence().findList(hql, 0, NUM_8, param);
	}
	/**
	 * The name must match exactly, not by LIKE, and the single result is cast to LawClass.
	 */
	@Override
	public LawClass getLawClassByName(String lawClassName) {
		String hql="from LawClass l where l.lawClassName = :lawClassName";
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("lawClassName", lawClassName);
		return (LawClass) getPersistProxy().getOrmPersistence().find(hql, param);
		
	}
	/**
	 * ids is a comma-separated list of class ids, and null or empty input gives true. Each id
	 * costs one count query, and the loop stops at the first id that has a child: for "a,b" where
	 * a has two children, it returns false without querying b. A null count is treated as no
	 * children.
	 */
	@Override
	public Boolean notHaveChildren(String ids) {
		Boolean flag = true;
		if(ids!=null && !"".equals(ids)){
			for(String id:ids.split(",")){
			String hql="select count(l.lawClassId) from LawClass l where l.lawClass.lawClassId = :parentId";
			Map<String,Object> param = new HashMap<String,Object>();
			param.put("parentId", id);
			Long count = count(hql, param);
			 if(count != null && count!=0){
			  flag=false;
			  break;
			 }
			 
			
			}
		}
		return flag;
	
	}
}
