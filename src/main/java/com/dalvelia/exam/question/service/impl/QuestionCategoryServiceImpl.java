/*
 * Implements question category storage on GenericServiceTemplate, mostly with HQL plus one native
 * SQL query. Categories form a tree through a parent reference and a layer string, where each
 * level appends three digits to its parent's layer, so descendant filters use a prefix LIKE.
 * Creation computes the next layer with getLayer, deletion refuses reserved ids and non-empty
 * categories, and getTree turns query results into maps built by MifTreeHelper for the client.
 */
package com.dalvelia.exam.question.service.impl;

import com.dalvelia.common.structure.tree.Tree;
import com.dalvelia.common.structure.tree.TreeNode;
import com.dalvelia.common.structure.tree.component.MifTreeHelper;
import com.dalvelia.common.structure.tree.component.MifTreeNode;
import com.dalvelia.common.structure.tree.component.MifTreeNodeCreator;
import com.dalvelia.exam.examrole.vo.ExamRole;
import com.dalvelia.exam.question.service.QuestionCategoryService;
import com.dalvelia.exam.question.vo.QuestionCategory;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.industry.domain.Industry;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionCategoryServiceImpl extends
		GenericServiceTemplate<QuestionCategory, String> implements
		QuestionCategoryService {
	/**
	 * These string codes are shared by several paths: "0" is the any-type value and the extra tree
	 * type, and "0" to "3" are the delete outcome flags.
	 */
	public static final String NODE_0 = "0";
	public static final String NODE_1 = "1";
	public static final String NODE_2 = "2";
	public static final String NODE_3 = "3";
	public static final String NODE_4 = "4";

	public List<QuestionCategory> getQuestionCategoryPageList(
			PageSortModel pageSortModel, QuestionCategory questionCategory,
			String questionCategoryName, String qct) {
		String wildcard = "%";
		StringBuilder hql = new StringBuilder();
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		// Ids 1 to 4 are fixed top nodes and never appear in page lists.
		hql.append("FROM QuestionCategory q WHERE 1=1 and q.questionCategoryId not in(1, 2, 3, 4)");
		if (questionCategoryName != null && !"".equals(questionCategoryName)) {
			hql.append(" AND q.questionCategoryName LIKE :questionCategoryName");
			paramsMap.put("questionCategoryName", wildcard
					+ questionCategoryName + wildcard);
		}
		// 按题库类型筛选，"0" 表示不限类型
		if (qct != null && !"".equals(qct) && !NODE_0.equals(qct)) {
			hql.append(" AND q.questionCategoryType =:questionCategoryType");
			// A non-numeric qct throws NumberFormatException here.
			paramsMap.put("questionCategoryType", Integer.parseInt(qct));
		}

		if (questionCategory != null
				&& questionCategory.getLayer() != null
				&& !"".equals(questionCategory.getLayer())) {
			// Matches descendants only: for layer "1000" this matches "1000001" and "1000001002",
			// but not "1000" itself.
			hql.append(" AND q.layer LIKE :layer1 AND q.layer !=:layer2");
			paramsMap.put("layer1", questionCategory.getLayer() + wildcard);
			paramsMap.put("layer2", questionCategory.getLayer());
		}
		hql.append(" ORDER BY q.sort ASC");

		return this.getPersistProxy()
				.getOrmPersistence()
				.findList(hql.toString(), pageSortModel, paramsMap);
	}

	/**
	 * Null returns every category, ordered by sort. Non-null returns categories of its type or of
	 * type 0, without ordering; one without a type gives an empty tree.
	 */
	public List<Map<String, Object>> getTree(QuestionCategory questionCategory) {

		String hql = null;
		List<QuestionCategory> questionCategorys = new ArrayList<QuestionCategory>();
		if (questionCategory != null) {
			if (questionCategory.getQuestionCategoryType() != null
					&& !"".equals(questionCategory.getQuestionCategoryType())) {
				Map<String, Object> paramsMap = new HashMap<String, Object>();
				hql = "FROM QuestionCategory c "
						+ " WHERE c.questionCategoryType =:qct OR c.questionCategoryType =:qc";
				paramsMap
						.put("qct", questionCategory.getQuestionCategoryType());
				paramsMap.put("qc", Integer.parseInt(NODE_0));
				questionCategorys = this.getList(hql, paramsMap);
			}
		} else {
			hql = "FROM QuestionCategory order by sort asc";
			questionCategorys = this.getList(hql, null);
		}
		List<TreeNode<QuestionCategory>> nodes = new ArrayList<TreeNode<QuestionCategory>>();
		for (QuestionCategory qc : questionCategorys) {
			TreeNode<QuestionCategory> node = new TreeNode<QuestionCategory>(
					qc.getQuestionCategoryId());
			node.setNodeObject(qc);
			// The parent is given as a new TreeNode built from the parent's id and object, not the
			// instance already in the list. A category without a parent gets no parent node.
			QuestionCategory parentQuestionCategory = qc.getQuestionCategory();
			if (parentQuestionCategory != null) {
				TreeNode<QuestionCategory> parentNode = new TreeNode<QuestionCategory>(
						parentQuestionCategory.getQuestionCategoryId());
				parentNode.setNodeObject(parentQuestionCategory);
				node.setParentNode(parentNode);
			}
			nodes.add(node);
		}
		Tree<QuestionCategory> tree = new Tree<QuestionCategory>(nodes);
		MifTreeHelper<QuestionCategory> mifTreeHelper = new MifTreeHelper<QuestionCategory>(
				tree);
		return mifTreeHelper
				.format(new MifTreeNodeCreator<QuestionCategory>() {
					@Override
					public MifTreeNode createNode(
							TreeNode<QuestionCategory> node) {
						MifTreeNode mifTreeNode = new MifTreeNode();
						Map<String, Object> property = new HashMap<String, Object>();
						property.put("name", node.getNodeObject()
								.getQuestionCategoryName());
						mifTreeNode.setProperty(property);
						Map<String, Object> state = new HashMap<String, Object>();
						state.put("open", true);
						mifTreeNode.setState(state);
						Map<String, Object> data = new HashMap<String, Object>();
						data.put("id", node.getNodeObject()
								.getQuestionCategoryId());
						mifTreeNode.setData(data);
						mifTreeNode.setType("folder");
						return mifTreeNode;
					}
				});
	}

	/**
	 * The incoming questionCategoryId is the parent's id: it supplies the parent reference and,
	 * through getLayer, the new layer. New categories start enabled and stamped with the current
	 * time. The industry (type 2) or exam role (type 3) is reloaded from its key.
	 */
	public String saveBathQuestionCategory(QuestionCategory questionCategory) {
		QuestionCategory questionCategoryAdd = new QuestionCategory();
		questionCategoryAdd.setQuestionCategoryName(questionCategory
				.getQuestionCategoryName());
		questionCategoryAdd.setDescription(questionCategory.getDescription());
		questionCategoryAdd.setQuestionCategory(this.get(questionCategory
				.getQuestionCategoryId()));
		questionCategoryAdd.setQuestionCategoryType(questionCategory
				.getQuestionCategoryType());
		questionCategoryAdd.setEnable(1);
		questionCategoryAdd.setSort(questionCategory.getSort());
		questionCategoryAdd.setLayer(this.getLayer(questionCategory
				.getQuestionCategoryId()));
		questionCategoryAdd.setCreateTime(new Date());
		questionCategoryAdd.setCreateOrgan(questionCategory.getCreateOrgan());
		if (questionCategory.getQuestionCategoryType().intValue() == 2) {
			questionCategoryAdd.setIndustryCode(this.get(questionCategory
					.getIndustryCode().getIndustryCode(), Industry.class));
		}
		if (questionCategory.getQuestionCategoryType().toString()
				.equals("3")) {
			questionCategoryAdd.setExamRoleId(this.get(questionCategory
					.getExamRoleId().getExamRoleId(), ExamRole.class));
		}
		this.save(questionCategoryAdd);
		return "新增题库信息成功。";
	}

	/**
	 * Copies only name, sort, description, modifier and the type-specific industry or exam role
	 * onto the stored entity; type, parent, layer and enable state keep their stored values. The
	 * type tested is the submitted one, not the stored one.
	 */
	public String updateBathQuestionCategory(QuestionCategory questionCategory) {
		QuestionCategory questionCategoryEdit = this.get(questionCategory
				.getQuestionCategoryId());
		questionCategoryEdit.setQuestionCategoryName(questionCategory
				.getQuestionCategoryName());
		questionCategoryEdit.setSort(questionCategory.getSort());
		questionCategoryEdit.setDescription(questionCategory.getDescription());
		questionCategoryEdit.setModifyTime(new Date());
		questionCategoryEdit.setModifyUser(questionCategory.getModifyUser());
		if (questionCategory.getQuestionCategoryType().intValue() == 2) {
			questionCategoryEdit.setIndustryCode(this.get(questionCategory
					.getIndustryCode().getIndustryCode(), Industry.class));
		}
		if (questionCategory.getQuestionCategoryType().toString()
				.equals("3")) {
			questionCategoryEdit.setExamRoleId(this.get(questionCategory
					.getExamRoleId().getExamRoleId(), ExamRole.class));
		}
		this.update(questionCategoryEdit);
		return "编辑题库分类信息成功。";
	}
	

	@Override
	public String deleteBathQuestionCategory(
			List<String> deleteQuestionCategoryIdList) {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		QuestionCategory questionCategory = null;
		String flag = NODE_0;
		// Each id is handled on its own: reserved ids 2 to 4 are skipped, an id with questions or
		// child categories is kept, and any other id is deleted right away. The flag is
		// overwritten but never reset, so the message reflects the last refused id. For example,
		// ["3","9"] with 9 holding questions deletes nothing and reports the questions warning.
		// ["9","12"] with 12 empty still deletes 12 under that same warning.
		for (String deleteQuestionCategoryId : deleteQuestionCategoryIdList) {
			if (deleteQuestionCategoryId.equals("2")||deleteQuestionCategoryId.equals("3")||deleteQuestionCategoryId.equals("4")) {
				flag = NODE_1;
			}else{
				String hql = "FROM QuestionCategory q WHERE q.questionCategory.questionCategoryId =:qId";
				// The shared parameter map is reused, so qId is simply overwritten for each id.
				paramsMap.put("qId", deleteQuestionCategoryId);
				List<QuestionCategory> subs = this.getList(hql, paramsMap);
				questionCategory = this.get(deleteQuestionCategoryId);
				// Questions are checked before children, so a category with both sets flag 2.
				if (questionCategory.getQuestions().size() > 0 ) {
					flag = NODE_2;
				} else {
					if (subs.size() > 0 ) {
						flag = NODE_3;
					}else {
						this.delete(deleteQuestionCategoryId);
					}	
				}
				
			}
		}
		if (NODE_1.equals(flag)) {
			return "温馨提示,“基本题库 ，行业题库，人员题库” 这三个题库不能删除 ";
		} else {
			if (NODE_2.equals(flag) || NODE_3.equals(flag)) {
				return "温馨提示,该题库下存在题目或该题库下存在子题库，请先删除题目或子题库后，再删除该题库 ";
			} else {
				return "删除题库信息成功。";
			}
			   
			
		}		
	}

	/**
	 * Next child layer under the given parent, taken from the MAX layer among the parent and its
	 * children. No children: "1000" becomes "1000000". If the highest child is "1000009", the
	 * result is "1000010": the last three digits are the child's number.
	 */
	public String getLayer(String questionCategoryId) {
		QuestionCategory qc = this.get(questionCategoryId);
		Object maxLayer = this
				.getPersistProxy()
				.getOrmPersistence()
				.findByNativeQuery(
						"SELECT MAX(LAYER) FROM ex_question_category q"
								+ " WHERE q.QUESTION_CATEGORY_ID =? OR q.PARENT=?",
						new Object[] { questionCategoryId, questionCategoryId })
				.get(0);
		// Equality with the parent's own layer means MAX found only the parent row, which is how a
		// category with no children is detected.
		if (qc.getLayer().equals(maxLayer.toString())) {
			return maxLayer + "000";
		} else {
			// Otherwise the highest child's layer is split into a prefix and a three-digit suffix;
			// for example, "1000123" gives "1000" and 123, and 124 is padded back to three digits.
			// Past 999, the formatted suffix has four digits.
			String parentLayer = maxLayer.toString().substring(0,
					maxLayer.toString().length() - 3);
			Integer nextNumber = Integer.parseInt(maxLayer.toString().substring(
					maxLayer.toString().length() - 3, maxLayer.toString().length()))+1;
			
			return parentLayer + String.format("%03d", nextNumber);
		}
	}


	@SuppressWarnings("all")
	@Override
	public QuestionCategory getQuestionCategoryByName(String questionCategoryName,
			String principalId) {
		QuestionCategory qc = null;
		try {
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			StringBuffer hql = new StringBuffer(
					"FROM QuestionCategory q WHERE q.questionCategoryName = :questionCategoryName ");
			// The name is trimmed before exact matching. A null name throws inside the try, the
			// error is printed, and the method returns null.
			paramsMap.put("questionCategoryName", questionCategoryName.trim());

			if (principalId != null && !principalId.equals("")) {
				// With principalId, only direct children of that parent match.
				hql.append(" AND q.questionCategory.questionCategoryId = :level ");
				paramsMap.put("level", principalId);
			}
			qc = (QuestionCategory) this.getPersistProxy()
					.getOrmPersistence().find(hql.toString(), paramsMap);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return qc;
	}

	
	@SuppressWarnings("all")
	@Override
	public List<QuestionCategory> findQuestionCategorysByName(String questionCategoryName,
			String questionCategoryId) {
		List<QuestionCategory> qcs = null;
		try {
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			StringBuffer hql = new StringBuffer(
					"FROM QuestionCategory q WHERE q.questionCategoryName = :questionCategoryName ");
			// Any failure, including a null name, is printed and the method returns null. The
			// action's add check reads null as no clash, while its edit check reads it as a clash.
			paramsMap.put("questionCategoryName", questionCategoryName.trim());

			if (questionCategoryId != null && !questionCategoryId.equals("")) {
				hql.append(" AND q.questionCategory.questionCategoryId = :level ");
				paramsMap.put("level", questionCategoryId);
			}
			qcs = this.getPersistProxy().getOrmPersistence()
					.findList(hql.toString(), paramsMap);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return qcs;
	}
	
}
