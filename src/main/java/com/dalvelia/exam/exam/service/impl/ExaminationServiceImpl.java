/*
 * Serves exam administration: it builds the organization tree used to choose exam units, lists and
 * filters exams, and creates, edits and deletes an exam together with its scope. The scope is
 * three linked sets on the Examination: one ExamOrganRole per chosen exam role, copying that
 * role's score settings; one ExamOrgan per chosen organization; and one ExamUser for each user who
 * holds a chosen role and belongs to a chosen organization. saveBatch builds all three for a new
 * exam. updateBatch compares the submitted ids with the stored sets, deletes what was dropped, and
 * calls updateRole and updateOrgan to add what is new before saving. Queries run through the
 * persistence proxy inherited from GenericServiceTemplate, and the role, organ, user and question
 * services are supplied through setters.
 */
package com.dalvelia.exam.exam.service.impl;

import com.dalvelia.common.structure.tree.Tree;
import com.dalvelia.common.structure.tree.TreeNode;
import com.dalvelia.common.structure.tree.component.MifTreeHelper;
import com.dalvelia.common.structure.tree.component.MifTreeNode;
import com.dalvelia.common.structure.tree.component.MifTreeNodeCreator;
import com.dalvelia.exam.exam.dto.ExaminationDto;
import com.dalvelia.exam.exam.service.ExamOrganRoleService;
import com.dalvelia.exam.exam.service.ExamOrganService;
import com.dalvelia.exam.exam.service.ExamUserService;
import com.dalvelia.exam.exam.service.ExaminationService;
import com.dalvelia.exam.exam.vo.ExamOrgan;
import com.dalvelia.exam.exam.vo.ExamOrganRole;
import com.dalvelia.exam.exam.vo.ExamUser;
import com.dalvelia.exam.exam.vo.Examination;
import com.dalvelia.exam.examrole.service.ExamRoleService;
import com.dalvelia.exam.examrole.vo.ExamRole;
import com.dalvelia.exam.question.service.QuestionService;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.base.service.GenericServiceTemplate;
import com.dalvelia.platform.organization.organ.domain.Organ;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.struts2.ServletActionContext;

public class ExaminationServiceImpl extends
		GenericServiceTemplate<Examination, String> implements
		ExaminationService {
	private String layer = "layer";
	/**
	 * Separator for the id lists accepted by checkRule, deleteBatchs and checkExamination.
	 */
	private static final String SPLIT = ",";
	/**
	 * Fetch type value for which saveBatch and updateBatch clear the exam's paper before saving.
	 */
	private Integer fechType = 1;
	/**
	 * Exam type value that getExaminationPageList treats as no type filter.
	 */
	private Integer examType = 0;
	/**
	 * Collaborating services, each set through its setter below and null until then.
	 */
	private ExamRoleService examRoleService;
	private ExamOrganRoleService examOrganRoleService;
	private ExamOrganService examOrganService;
	private ExamUserService examUserService;
	private QuestionService questionService;

	/**
	 * <b>描述:</b>获取组织树
	 */
	@Override
	public List<Map<String, Object>> getTree(Map<String, Object> params,
			User user) {
		Map<String, Object> queryParams = new HashMap<String, Object>();// 参数列表
		Object parentId = null;
		parentId = params.get("parentId");
		// With no parentId the first tree level is built, made of a synthetic root plus the organs
		// found for the user. With a parentId, only that organ's direct children are returned, so
		// the client can expand the tree one level at a time.
		if (parentId == null) {
			List<TreeNode> nodes = new ArrayList<TreeNode>();
			final Organ rootOrgan = new Organ();
			rootOrgan.setOrganName("单位组织");
			// The synthetic root gets an empty id, and every fetched organ whose parent is not
			// itself in the fetched list hangs from it.
			rootOrgan.setOrganId("");
			final TreeNode rootNode = new TreeNode(rootOrgan.getOrganId());
			rootNode.setNodeObject(rootOrgan);
			nodes.add(rootNode);
			String sql = "from Organ o where 1=1";
			sql += " and organId = :organId";
			String sqlOrder = sql;
			sqlOrder += " order by o.sort";
			// The query filters on the user's own organ id, so only organs with that id are listed
			// at the top level.
			queryParams.put("organId", user.getOrgan().getOrganId());
			List<Organ> organs = getPersistProxy().getOrmPersistence()
					.findList(sqlOrder, queryParams);
			for (Organ organ : organs) {
				fixOrganName(organ);
				TreeNode node = new TreeNode(organ.getOrganId());
				node.setNodeObject(organ);
				Organ parent = organ.getParent();
				// A node is linked to its real parent only when that parent is also in the fetched
				// list; otherwise it is attached to the synthetic root.
				if (organs.contains(parent)) {
					// 父级节点也属于服务权限内容
					if (parent != null) {
						TreeNode parentNode = new TreeNode(parent.getOrganId());
						parentNode.setNodeObject(parent);
						node.setParentNode(parentNode);
					}
				} else {
					node.setParentNode(rootNode);
				}
				nodes.add(node);
			}
			Tree tree = new Tree(nodes);
			MifTreeHelper mifTreeHelper = new MifTreeHelper(tree);
			// Each tree node becomes a MifTreeNode with the same keys that the lazy branch builds
			// by hand: property (name, loadable), state, data (id) and type folder.
			return mifTreeHelper
					.format(new MifTreeNodeCreator<Organ>() {
						public MifTreeNode createNode(TreeNode<Organ> node) {
							MifTreeNode treeNode = new MifTreeNode();
							// 显示信息
							Map<String, Object> property = new HashMap<String, Object>();
							property.put("name", node.getNodeObject()
									.getOrganName());
							// 标示可以出现+号
							if (node.getNodeObject().getChildren().size() > 0) {
								property.put("loadable", true);
							}
							property.put("name", node.getNodeObject()
									.getOrganName());
							treeNode.setProperty(property);
							// 树状态
							Map<String, Object> state = new HashMap<String, Object>();
							// Only the top node, which has no parent node, is given the open
							// state.
							if (node.getParentNode() == null) {
								state.put("open", true);
							}
							treeNode.setState(state);
							// 节点信息
							Map<String, Object> data = new HashMap<String, Object>();
							data.put("id", node.getNodeObject().getOrganId()); // 可以内嵌其他信息
							treeNode.setData(data);
							treeNode.setType("folder");
							return treeNode;
						}
					});
		} else {
			// 这里是在树模型点击单位组织（树的加载），需要从传过来的参数里面获取该单位的parentId（即为该单位组织的父组织的id）
			// 从而获得该parentId组织下的所有子节点organId
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			// 获得父节点的子节点
			String sql = "from Organ o where 1=1 ";
			// This returns direct children only; grandchildren come from later requests that use a
			// child's id as parentId.
			sql += " and o.parent.organId = :parentId";
			String sqlOrder = sql;
			sqlOrder += " order by o.sort";
			queryParams.put("parentId", parentId);
			List<Organ> organs = getPersistProxy().getOrmPersistence()
					.findList(sqlOrder, queryParams);
			for (Organ organ : organs) {
				fixOrganName(organ);
				// 显示值
				Map<String, Object> property = new HashMap<String, Object>();
				property.put("name", organ.getOrganName());
				if (organ.getChildren().size() > 0) {
					property.put("loadable", true);
				}
				// 树结构
				Map<String, Object> treeStat = new HashMap<String, Object>();
				// 树节点data信息
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("id", organ.getOrganId());
				// 主子结构
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("property", property);
				map.put("type", "folder");
				// The state map is left empty here, so lazily loaded nodes carry no open flag.
				map.put("state", treeStat);
				map.put("data", data);
				list.add(map);
			}
			return list;
		}
	}

	/**
	 * Shortens the display name of organs whose id is in the fixed list below by cutting the name
	 * at the first occurrence of either marker text. The name is changed on the Organ object
	 * itself, which the tree then shows, and organs not in the list are left untouched.
	 */
	private void fixOrganName(Organ organ) {
		String[] ids = { "402881e22654cd38012654fc8a580016",
				"402881e22654cd38012654fe76970019",
				"402881ee264ad3d401264ad612270003",
				"402881ee264e8d3401264e92a6010001",
				"ff8080812968cda201296928be200006",
				"ff80808129880e9a0129a14f9629008d",
				"ff80808129880e9a0129a154b16d0092",
				"ff80808129880e9a0129a15882d60096",
				"ff80808129880e9a0129a159facd009a",
				"ff80808129880e9a0129a15b839f009e",
				"ff80808129880e9a0129a15d0d5900a2",
				"ff80808129880e9a0129a15e54fb00a6",
				"ff80808129880e9a0129a15fe71400aa",
				"ff80808129880e9a0129a162c25300ae",
				"ff80808129880e9a0129a165886500b2",
				"ff80808129880e9a0129a175385600b6",
				"ff80808129880e9a0129a17773e500ba",
				"ff80808129880e9a0129a1791da000be",
				"ff80808129880e9a0129a17bd4a700c2",
				"ff80808129880e9a0129a17f546000c6" };
		List<String> list = Arrays.asList(ids);
		if (list.contains(organ.getOrganId())) {
			// The name keeps only the text before the marker, so a name that starts with the
			// marker becomes empty. The second check below then runs on the already shortened
			// name.
			if (organ.getOrganName().contains("国家")
					|| organ.getOrganName().contains("国家保密局")) {
				organ.setOrganName(organ.getOrganName().substring(0,
						organ.getOrganName().indexOf("国家")));
			}
			if (organ.getOrganName().contains("机要保密局")) {
				organ.setOrganName(organ.getOrganName().substring(0,
						organ.getOrganName().indexOf("机要保密局")));
			}
		}
	}

	// 获取所有考试角色
	@Override
	public List<ExamRole> getExamRole() {
		// There is no filter: every ExamRole row is returned.
		String sql = "from ExamRole where 1=1 ";
		HashMap queryParams = new HashMap();
		return getPersistProxy().getOrmPersistence().findList(
				sql, queryParams);
	}

	@Override
	public List<Examination> getExaminationPageList(PageSortModel sortModel,
			ExaminationDto examinationDto, User user) {
		// The HQL is built clause by clause, with a matching named parameter put in objs for each
		// one; only filters that are set are added.
		Map<String, Object> objs = new HashMap<String, Object>();
		String like = "%";
		StringBuilder sql = new StringBuilder(
				"FROM Examination e WHERE 1=1 and enable = 1 ");
		// Only enabled exams created by the user's own organ are listed.
		sql.append("and e.createOrgan = :organ");
		objs.put("organ", user.getOrgan());
		if (examinationDto != null) {
			if (examinationDto.getExaminationName() != null
					&& !"".equals(examinationDto.getExaminationName())) {
				sql.append(" AND e.examinationName like :examinationName");
				// For example, a name of " math " becomes the pattern %math%.
				objs.put("examinationName", like
						+ examinationDto.getExaminationName().trim() + like);
			}
			// A type equal to examType (0) lists exams of every type.
			if (examinationDto.getExamnationType() != null
					&& !examType.equals(examinationDto.getExamnationType())) {
				sql.append(" AND e.examnationType =:type");
				objs.put("type", examinationDto.getExamnationType());
			}
			// When both start bounds are given they form a between range; with only one bound an
			// open-ended >= or <= is used. The end-time filter below works the same way.
			if (examinationDto.getStartTime() != null
					&& examinationDto.getStartTimes() != null) {
				sql.append(" AND e.startTime between :start and :starts");
				objs.put("start", examinationDto.getStartTime());
				objs.put("starts", examinationDto.getStartTimes());
			} else {
				if (examinationDto.getStartTime() != null
						&& !"".equals(examinationDto.getStartTime())) {
					sql.append(" AND e.startTime >=:start");
					objs.put("start", examinationDto.getStartTime());
				}
				if (examinationDto.getStartTimes() != null
						&& !"".equals(examinationDto.getStartTimes())) {
					sql.append(" AND e.startTime <=:starts");
					objs.put("starts", examinationDto.getStartTimes());
				}
			}
			if (examinationDto.getEndTime() != null
					&& examinationDto.getEndTimes() != null) {
				sql.append(" AND e.endTime between :end and :ends");
				objs.put("end", examinationDto.getEndTime());
				objs.put("ends", examinationDto.getEndTimes());
			} else {

				if (examinationDto.getEndTime() != null
						&& !"".equals(examinationDto.getEndTime())) {
					sql.append(" AND e.endTime >=:end");
					objs.put("end", examinationDto.getEndTime());
				}

				if (examinationDto.getEndTimes() != null
						&& !"".equals(examinationDto.getEndTimes())) {
					sql.append(" AND e.endTime <=:ends");
					objs.put("ends", examinationDto.getEndTimes());
				}
			}
		}
		// Newest exams come first, and sortModel is handed to getList along with the query.
		sql.append(" ORDER BY e.createTime DESC");
		return this.getList(sql.toString(), sortModel, objs);
	}

	/**
	 * <b>描述:</b>保存考试信息
	 */
	@Override
	public void saveBatch(Examination e, String[] role, List<String> organ,
			User user) {
		// One timestamp is shared by every ExamOrgan and ExamUser created in this call.
		Date nowDate = new Date();
		Set<ExamOrgan> examOrgans = new HashSet<ExamOrgan>();
		Set<ExamOrganRole> examOrganRoles = new HashSet<ExamOrganRole>();
		// 新增限制考试范围（新增）

		if (role != null && !"".equals(role)) {
			ExamRole examRole;
			ExamOrganRole examOrganRole;
			// Each role id becomes an ExamOrganRole in state 1 that carries that role's pass,
			// basic, personnel, industry and total values.
			for (String roleId : role) {
				examRole = new ExamRole();
				examOrganRole = new ExamOrganRole();

				// 获取对象
				examRole = examRoleService.get(roleId, ExamRole.class);
				// 存入需要添加的值
				examOrganRole.setExamRole(examRole);
				examOrganRole.setExamRoleName(examRole.getExamRoleName());
				examOrganRole.setPass(examRole.getPass());
				examOrganRole.setBasic(examRole.getBasic());
				examOrganRole.setPersonnel(examRole.getPersonnel());
				examOrganRole.setState(1);
				examOrganRole.setTotal(examRole.getTotal());
				examOrganRole.setIndustry(examRole.getIndustry());
				examOrganRole.setExamination(e);
				examOrganRoles.add(examOrganRole);
			}
			e.setExamOrganRoles(examOrganRoles);
		}
		// When no role ids are given, this is whatever role set the exam already carries, and the
		// user loop below runs over that set.
		Set<ExamOrganRole> currentRoles = e.getExamOrganRoles();

		// 限制考试单位与考生（新增）
		Set<ExamUser> examUsers = new HashSet<ExamUser>();
		if (organ != null && !"".equals(organ)) {
			Organ orga;
			ExamOrgan examOrgan;
			// Each organ gets an ExamOrgan. Then, for every role, the role's users whose organ id
			// equals this organ id become ExamUsers linked to this ExamOrgan and that role. For
			// example, roles A and B with organs X and Y give the pairs AX, AY, BX and BY, and
			// each user of A sitting in X yields one ExamUser.
			for (String organId : organ) {
				orga = new Organ();
				examOrgan = new ExamOrgan();
				orga = get(organId, Organ.class);
				examOrgan.setOrganId(orga);
				examOrgan.setCreateOrgan(user.getOrgan());
				examOrgan.setCreateTime(nowDate);
				examOrgan.setExamination(e);
				examOrgan.setOrganName(orga.getOrganName());
				examOrgan.setIndustryCode(orga.getIndustry());
				examOrgans.add(examOrgan);
				// 考试用户遍历
				for (ExamOrganRole organRole : currentRoles) {
					// The role is reloaded by id to reach its user set.
					ExamRole find = examRoleService.get(organRole
							.getExamRole().getExamRoleId());
					Set<User> examRoleUsers = find.getExamRoleUsers();
					for (User userWithRole : examRoleUsers) {
						if (userWithRole.getOrgan().getOrganId()
								.equals(organId)) {
							ExamUser examUser = new ExamUser();
							examUser.setExamination(e);
							examUser.setCreateTime(nowDate);
							examUser.setCreateOrgan(user.getOrgan());
							examUser.setState(1);
							examUser.setUserId(userWithRole);
							// User info, the user's name and the organ name are copied only when
							// they are present.
							if (userWithRole.getUserInfo() != null) {
								examUser.setUserInfoId(userWithRole
										.getUserInfo());
								if (userWithRole.getUserInfo().getName() != null) {
									examUser.setUserInfoName(userWithRole
											.getUserInfo().getName());
								}
							}
							if (userWithRole.getOrgan() != null) {
								if (userWithRole.getOrgan().getOrganName() != null) {
									examUser.setUserOrganName(userWithRole
											.getOrgan().getOrganName());
								}
							}
							examUser.setExamOrgan(examOrgan);
							examUser.setExamOrganRole(organRole);
							examUser.setUserName(userWithRole.getUserName());
							examUsers.add(examUser);
							// The same set is set again on each match, so the exam ends up holding
							// every ExamUser built in this call.
							e.setExamUsers(examUsers);
						}
					}
				}
			}
			e.setExamOrgans(examOrgans);
		}

		// Exams with fetch type 1 are saved without a paper.
		if (fechType.equals(e.getFetchType())) {
			e.setPaper(null);
		}
		// Nothing earlier in this method stores the new roles, organs or users; they are handed
		// over only through the exam passed to this save.
		save(e);
	}

	@Override
	public Boolean checkRule(String roles, User user) {
		Boolean flag = true;
		// 获取各类别题目数量
		Long basic = questionService.getQuestionNumOfCategory("2");
		Long industry = questionService.getQuestionNumOfCategory("3");
		Long personnel = questionService.getQuestionNumOfCategory("4");

		// With a null or empty role list the rule passes.
		if (roles != null && !"".equals(roles)) {

			// roles is a comma-separated list of role ids, and ids that load no role are skipped.
			String[] role = roles.split(SPLIT);
			for (String s : role) {
				ExamRole examRole = get(s, ExamRole.class);
				if (examRole != null) {

					// Each share is taken as a percentage of the role's total. For example, basic
					// 30 with total 50 needs 30 * 50 / 100 = 15 basic questions, so with 14
					// available the method returns false at once without checking later roles.
					if (examRole.getBasic() * examRole.getTotal() / 100 > basic) {
						flag = false;
						return flag;
					}
					if (examRole.getIndustry() * examRole.getTotal() / 100 > industry) {
						flag = false;
						return flag;
					}
					if (examRole.getPersonnel() * examRole.getTotal() / 100 > personnel) {
						flag = false;
						return flag;
					}
				}
			}
		}

		return flag;
	}

	/**
	 * <b>描述:</b>修改考试信息
	 */
	@Override
	public void updateBatch(Examination e, String[] role, List<String> organ,
			User user) {

		// The paper is cleared up front for fetch type 1, as in saveBatch.
		if (fechType.equals(e.getFetchType())) {
			e.setPaper(null);
		}
		Date nowDate = new Date();
		Set<ExamOrgan> examOrgans = new HashSet<ExamOrgan>();
		Set<ExamOrganRole> examOrganRoles = new HashSet<ExamOrganRole>();
		Set<ExamUser> examUsers = new HashSet<ExamUser>();

		// 与role数组共用存储，置空的条目同时在数组中置空
		List<String> roleList = Arrays.asList(role == null ? new String[0] : role);
		Set<ExamOrganRole> currentRoles = e.getExamOrganRoles();
		Set<ExamOrgan> currentOrgans = e.getExamOrgans();
		Set<ExamUser> currentUsers = e.getExamUsers();

		// When a list is given, organList is the caller's own list, so the entries nulled below
		// are also null in organ, which is later passed to updateRole.
		List<String> organList = organ == null ? new ArrayList<String>() : organ;
		// The counts start at the number of submitted ids and drop by one for each id already on
		// the exam, leaving the number of new ids. For example, submitted roles A, B and C against
		// stored roles A and D leave roleCount at 2, null out A, and queue D for removal.
		Integer organCount = organList.size();
		Integer roleCount = roleList.size();

		List<ExamOrgan> removedOrgans = new ArrayList<ExamOrgan>();
		List<ExamUser> removedUsers = new ArrayList<ExamUser>();
		List<ExamOrganRole> removedRoles = new ArrayList<ExamOrganRole>();

		// A stored organ that is still submitted is kept and its entry nulled; any other is queued
		// for deletion together with the exam users attached to it.
		for (ExamOrgan examOrg : currentOrgans) {
			String organid = examOrg.getOrganId().getOrganId().toString();
			if (organList.contains(organid)) {
				organList.set(organList.indexOf(organid), null);
				organCount--;
				continue;
			} else {
				for (ExamUser examUs : currentUsers) {
					String examOrganId = examUs.getExamOrgan().getExamOrganId();
					if (examOrg.getExamOrganId().equals(examOrganId)) {
						removedUsers.add(examUs);
					}
				}
				removedOrgans.add(examOrg);
			}

		}

		// An existing role whose id is still submitted is kept. Any other is queued for deletion
		// together with the exam users attached to it.
		for (ExamOrganRole examOrganRole : currentRoles) {
			String roleid = examOrganRole.getExamRole().getExamRoleId().toString();
			if (roleList.contains(roleid)) {
				roleList.set(roleList.indexOf(roleid), null);
				roleCount--;
				continue;
			} else {
				for (ExamUser examUs : currentUsers) {
					if (examOrganRole.getExamOrganRoleId().equals(examUs.getExamOrganRole().getExamOrganRoleId())
							&& !removedUsers.contains(examUs)) {
						removedUsers.add(examUs);
					}
				}
				removedRoles.add(examOrganRole);
			}
		}
		// The dropped entries are taken out of the exam's sets before their rows are deleted.
		currentUsers.removeAll(removedUsers);
		currentOrgans.removeAll(removedOrgans);
		currentRoles.removeAll(removedRoles);

		// Each removed user's state history is deleted before the user. Then users, organs and
		// roles are deleted in that order, so rows that point at an organ or a role are removed
		// before it.
		for (ExamUser examUs : removedUsers) {
			getPersistProxy().getOrmPersistence().deleteBatch(
					examUserService.getExamUserHistoryState(examUs.getExamUserId()));
		}
		getPersistProxy().getOrmPersistence().deleteBatch(removedUsers);
		getPersistProxy().getOrmPersistence().deleteBatch(removedOrgans);
		getPersistProxy().getOrmPersistence().deleteBatch(removedRoles);

		// If only roles are new, they get users from the kept organs.
		if (organCount <= 0 && roleCount > 0) {
			// 单位未新增，保存新增角色
			e = updateRole(e, roleList, organ, currentOrgans, user);
		}

		// If only organs are new, they get users for every kept role.
		if (roleCount <= 0 && organCount > 0) {
			// 角色未新增，保存新增单位
			e = updateOrgan(e, organList, organ, currentRoles, user);
		}

		// When both roles and organs are new, exam users are built for the new roles in the kept
		// organs, then for every role in the new organs.
		if (organCount > 0 && roleCount > 0) {
			// 修改考试范围，修改考试单位，保存角色
			Set<ExamOrganRole> allRoles = new HashSet<ExamOrganRole>(currentRoles);
			// updateRole sets the exam's role set to the new roles alone, so allRoles keeps the
			// kept roles next to them for updateOrgan.
			e = updateRole(e, roleList, organ, currentOrgans, user);
			allRoles.addAll(e.getExamOrganRoles());
			// updateOrgan may replace the exam's user set with its own, so the users built for the
			// new roles are held here and added back after it.
			Set<ExamUser> roleUsers = e.getExamUsers();
			e = updateOrgan(e, organList, organ, allRoles, user);
			e.getExamUsers().addAll(roleUsers);
		}
		// When neither count is above zero, only the removals and the paper change apply before
		// this save.
		saveOrUpdate(e);
	}

	/**
	 * <b>描述:</b>更新考试角色
	 */
	public Examination updateRole(Examination e, List<String> role,
			List<String> organ, Set<ExamOrgan> currentOrgans, User user) {

		ExamRole examRole;
		ExamOrganRole examOrganRole;
		Date nowDate = new Date();
		Set<ExamOrganRole> examOrganRoles = new HashSet<ExamOrganRole>();
		ExamOrgan examOrgan;
		Set<ExamOrgan> examOrgans = new HashSet<ExamOrgan>();
		Set<ExamUser> examUsers = new HashSet<ExamUser>();
		ExamUser examUser;

		// 循环添加新增数据
		for (String roleId : role) {
			if (roleId == null || "".equals(roleId)) {
				continue;
			}
			examRole = new ExamRole();
			examOrganRole = new ExamOrganRole();

			// 获取对象
			examRole = examRoleService.get(roleId);
			// 存入需要添加的值
			examOrganRole.setExamRole(examRole);
			examOrganRole.setExamRoleName(examRole.getExamRoleName());
			examOrganRole.setPass(examRole.getPass());
			examOrganRole.setBasic(examRole.getBasic());
			examOrganRole.setPersonnel(examRole.getPersonnel());
			examOrganRole.setState(1);
			examOrganRole.setTotal(examRole.getTotal());
			examOrganRole.setIndustry(examRole.getIndustry());
			examOrganRole.setExamination(e);
			examOrganRoles.add(examOrganRole);

			// 考试用户遍历
			if (organ == null || "".equals(organ)) {
				continue;
			}

			// Users come only from organs already on the exam. Each stored ExamOrgan is reloaded
			// through examOrganService, and the role's users whose organ id matches that organ
			// become ExamUsers linked to it.
			for (ExamOrgan currentOrgan : currentOrgans) {
				ExamOrgan loadedOrgan = examOrganService.get(currentOrgan
						.getExamOrganId());
				Set<User> examRoleUsers = examRole.getExamRoleUsers();
				for (User userWithRole : examRoleUsers) {
					if (userWithRole.getOrgan().getOrganId()
							.equals(currentOrgan.getOrganId().getOrganId())) {
						examUser = new ExamUser();
						examUser.setExamination(e);
						examUser.setCreateTime(nowDate);
						examUser.setCreateOrgan(user.getOrgan());
						examUser.setState(1);
						examUser.setUserId(userWithRole);
						examUser.setUserInfoId(userWithRole.getUserInfo());
						if (userWithRole.getUserInfo() != null) {
							examUser.setUserInfoName(userWithRole.getUserInfo()
									.getName());
						}
						examUser.setUserOrganName(userWithRole.getOrgan()
								.getOrganName());
						examUser.setExamOrgan(loadedOrgan);
						examUser.setExamOrganRole(examOrganRole);
						examUser.setUserName(userWithRole.getUserName());
						examUsers.add(examUser);
						// After the first match, the exam's user set is the set built in this
						// call; if no user matches, the exam keeps its former set.
						e.setExamUsers(examUsers);
					}
				}
			}
		}
		// The exam's role set becomes the roles built in this call.
		e.setExamOrganRoles(examOrganRoles);
		return e;
	}

	/**
	 * <b>描述:</b>更新考试单位
	 */
	public Examination updateOrgan(Examination e, List<String> organ,
			List<String> role, Set<ExamOrganRole> currentRoles, User user) {
		Date nowDate = new Date();
		Organ orga;
		ExamOrgan examOrgan;
		Set<ExamOrgan> examOrgans = new HashSet<ExamOrgan>();
		Set<ExamUser> examUsers = new HashSet<ExamUser>();
		ExamUser examUser;
		ExamRole examRole;

		// 循环添加新增数据
		for (String organId : organ) {
			if (organId == null || "".equals(organId)) {
				continue;
			}
			orga = new Organ();
			examOrgan = new ExamOrgan();
			orga = get(organId, Organ.class);
			examOrgan.setOrganId(orga);
			examOrgan.setCreateOrgan(user.getOrgan());
			examOrgan.setCreateTime(nowDate);
			examOrgan.setExamination(e);
			examOrgan.setOrganName(orga.getOrganName());
			examOrgan.setIndustryCode(orga.getIndustry());
			examOrgans.add(examOrgan);
			// 考试用户遍历
			for (ExamOrganRole organRole : currentRoles) {
				examRole = examRoleService.get(organRole.getExamRole()
						.getExamRoleId());
				Set<User> examRoleUsers = examRole.getExamRoleUsers();
				for (User userWithRole : examRoleUsers) {
					if (userWithRole.getOrgan().getOrganId().equals(organId)) {
						examUser = new ExamUser();
						examUser.setExamination(e);
						examUser.setCreateTime(nowDate);
						examUser.setCreateOrgan(user.getOrgan());
						examUser.setState(1);
						examUser.setUserId(userWithRole);
						examUser.setUserInfoId(userWithRole.getUserInfo());
						if (userWithRole.getUserInfo() != null) {
							examUser.setUserInfoName(userWithRole.getUserInfo()
									.getName());
						}
						examUser.setUserOrganName(userWithRole.getOrgan()
								.getOrganName());
						examUser.setExamOrgan(examOrgan);
						examUser.setExamOrganRole(organRole);
						examUser.setUserName(userWithRole.getUserName());
						examUsers.add(examUser);
						e.setExamUsers(examUsers);
					}
				}
			}
		}
		// Like updateRole, this replaces the exam's organ set with the organs built here, and
		// after the first match its user set as well.
		e.setExamOrgans(examOrgans);
		return e;
	}

	/**
	 * <b>描述:</b>更新考试角色与考试单位
	 */
	public Examination updateOrganAndRole(Examination e, List<String> organ,
			String[] role, List<String> role2, User user) {
		// Builds a fresh role set from the role array and a fresh organ set from the organ list.
		// It then adds one ExamUser for every pairing of a new organ and a new role whose user
		// sits in that organ, and sets all three sets on the exam.
		ExamRole examRole;
		ExamOrganRole examOrganRole;
		Date nowDate = new Date();
		Set<ExamOrganRole> examOrganRoles = new HashSet<ExamOrganRole>();
		ExamOrgan examOrgan;
		Set<ExamOrgan> examOrgans = new HashSet<ExamOrgan>();
		Organ orga;
		Set<ExamUser> examUsers = new HashSet<ExamUser>();
		ExamUser examUser;

		// 循环添加新增数据
		for (String roleId : role) {
			if (roleId == null || "".equals(roleId)) {
				continue;
			}
			examRole = new ExamRole();
			examOrganRole = new ExamOrganRole();

			// 获取对象
			examRole = examRoleService.get(roleId);
			// 存入需要添加的值
			examOrganRole.setExamRole(examRole);
			examOrganRole.setExamRoleName(examRole.getExamRoleName());
			examOrganRole.setPass(examRole.getPass());
			examOrganRole.setBasic(examRole.getBasic());
			examOrganRole.setPersonnel(examRole.getPersonnel());
			examOrganRole.setState(1);
			examOrganRole.setTotal(examRole.getTotal());
			examOrganRole.setIndustry(examRole.getIndustry());
			examOrganRole.setExamination(e);
			examOrganRoles.add(examOrganRole);
		}

		// 循环添加新增数据
		for (String organId : organ) {
			if (organId == null || "".equals(organId)) {
				continue;
			}
			orga = new Organ();
			examOrgan = new ExamOrgan();
			orga = get(organId, Organ.class);
			examOrgan.setOrganId(orga);
			examOrgan.setCreateOrgan(user.getOrgan());
			examOrgan.setCreateTime(nowDate);
			examOrgan.setExamination(e);
			examOrgan.setOrganName(orga.getOrganName());
			examOrgan.setIndustryCode(orga.getIndustry());
			examOrgans.add(examOrgan);
			// 考试用户遍历
			for (ExamOrganRole organRole : examOrganRoles) {
				ExamRole find = examRoleService.get(organRole
						.getExamRole().getExamRoleId());
				Set<User> examRoleUsers = find.getExamRoleUsers();
				for (User userWithRole : examRoleUsers) {
					if (userWithRole.getOrgan().getOrganId().equals(organId)) {
						examUser = new ExamUser();
						examUser.setExamination(e);
						examUser.setCreateTime(nowDate);
						examUser.setCreateOrgan(user.getOrgan());
						examUser.setState(1);
						examUser.setUserId(userWithRole);
						examUser.setUserInfoId(userWithRole.getUserInfo());
						if (userWithRole.getUserInfo() != null) {
							examUser.setUserInfoName(userWithRole.getUserInfo()
									.getName());
						}
						examUser.setUserOrganName(userWithRole.getOrgan()
								.getOrganName());
						examUser.setExamOrgan(examOrgan);
						examUser.setExamOrganRole(organRole);
						examUser.setUserName(userWithRole.getUserName());
						examUsers.add(examUser);
						e.setExamUsers(examUsers);
					}
				}
			}
		}
		e.setExamOrganRoles(examOrganRoles);
		e.setExamOrgans(examOrgans);

		return e;
	}

	/**
	 * <b>描述:</b>批量删除
	 */
	@Override
	public boolean deleteBatchs(String ids) {
		// ids is a comma-separated list. The first failing delete makes the result false, and any
		// ids before it have already been passed to delete. The users' state history goes first.
		boolean flag = true;
		try {
			String[] idlist = ids.split(SPLIT);
			for (String id : idlist) {
				// The exam is loaded by id to reach its users.
				for (ExamUser examUs : get(id).getExamUsers()) {
					getPersistProxy().getOrmPersistence().deleteBatch(
							examUserService.getExamUserHistoryState(examUs.getExamUserId()));
				}
				delete(id);
			}
		} catch (Exception e) {
			// A null ids string also ends up here and gives false.
			flag = false;
		}

		return flag;
	}

	/**
	 * <b>描述:</b>判断该考试选中是否在历史记录里面存在：存在不允许删除
	 */
	@Override
	public boolean checkExamination(String id) {
		boolean flag = true;
		// id may hold several comma-separated exam ids. The first id with any HistoryPaper row
		// returns false, and true means none of them has one.
		String[] idlist = id.split(SPLIT);
		String sql = "from HistoryPaper h where h.examination.examinationId=:examinationId ";
		for (String s : idlist) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("examinationId", s);
			List list = getPersistProxy().getOrmPersistence()
					.findList(sql, map);
			if (list != null && list.size() > 0) {
				return false;
			}
		}
		return flag;
	}

	/**
	 * 考试统计列表
	 */
	@Override
	public List getExamCountList() {
		final Map<String, Object> queryParams = new HashMap<String, Object>();

		// Each row describes one exam: its name; counts of its ExamUsers whose account status is
		// 1, taken for state 1, for any state, for state 6 and for state 7; and the id of the
		// organ that created it.
		String sql = "select e.examinationName,(select count(ieu) from ExamUser ieu where ieu.examination.examinationId=e.examinationId and ieu.state=1 and ieu.userId.status=1 ), (select count(eu) from ExamUser eu  where eu.examination.examinationId=e.examinationId and eu.userId.status=1), (select count(ieu) from ExamUser ieu where ieu.examination.examinationId=e.examinationId and ieu.state=6 and ieu.userId.status=1 ), (select count(ieu) from ExamUser ieu where ieu.examination.examinationId=e.examinationId and ieu.state=7 and ieu.userId.status=1 ), e.createOrgan.organId from Examination e where 1=1 and e.createOrgan.layer like:layer";
		// The pattern % matches every non-null layer value.
		queryParams.put("layer", "%");
		return (List) this.getPersistProxy().getOrmPersistence()
				.find(sql, queryParams);
	}

	/**
	 * <b>描述:</b> 开始与考试页面显示当前人所持有的所有试卷
	 */
	@Override
	public List<Examination> getExaminationList() {
		final Map<String, Object> queryParams = new HashMap<String, Object>();

		// An exam is listed when the current user has an ExamUser on it in one of two cases.
		// Either the ExamUser is in state 1 or 4 and today lies between the exam's start and end
		// times, or it is in state 2 or 5 and today lies within the start and end of that user's
		// latest ExamUserState (by createTime) that has both times set.
		StringBuilder sql = new StringBuilder(
				"select e from Examination e inner join e.examUsers eu  "
						+ "where ((eu.userId.userId=:userId and eu.state in(1,4) and eu.examination.startTime<=current_date() "
						+ "and eu.examination.endTime>=current_date() ) or( eu.userId.userId=:userId and eu.state in(2,5) "
						+ "and current_date() >= (select s.startTime from ExamUserState s where s.examUser.examUserId=eu.examUserId and s.createTime=(  "
						+ "select max(ss.createTime) from ExamUserState ss where ss.examUser.examUserId=eu.examUserId and ss.startTime !=null and ss.endTime!=null)) "
						+ "and current_date() <=(select sss.endTime from ExamUserState sss where sss.examUser.examUserId=eu.examUserId and sss.createTime=(  "
						+ "select max(ssss.createTime) from ExamUserState ssss where ssss.examUser.examUserId=eu.examUserId and ssss.startTime !=null "
						+ "and ssss.endTime!=null)))) ");
		// the signed-in user, as the sign-in puts it in the session
		queryParams.put("userId", ServletActionContext.getContext().getSession()
				.get(PlatformAction.CURRENT_USER_ID));
		// Because the user id is read from the Struts session, this query only works inside a
		// request for which Struts has set up an action context.
		return getList(sql.toString(), queryParams);

	}

	/**
	 * The services are never created in this class; each one must be set through its setter before
	 * the methods that use it are called.
	 */
	public ExamRoleService getExamRoleService() {
		return examRoleService;
	}

	public void setExamRoleService(ExamRoleService examRoleService) {
		this.examRoleService = examRoleService;
	}

	public ExamOrganRoleService getExamOrganRoleService() {
		return examOrganRoleService;
	}

	public void setExamOrganRoleService(
			ExamOrganRoleService examOrganRoleService) {
		this.examOrganRoleService = examOrganRoleService;
	}

	public ExamOrganService getExamOrganService() {
		return examOrganService;
	}

	public void setExamOrganService(ExamOrganService examOrganService) {
		this.examOrganService = examOrganService;
	}

	private final static String START = "start", STARTS = "starts",
			END = "end", ENDS = "ends";

	public ExamUserService getExamUserService() {
		return examUserService;
	}

	public void setExamUserService(ExamUserService examUserService) {
		this.examUserService = examUserService;
	}

	public QuestionService getQuestionService() {
		return questionService;
	}

	public void setQuestionService(QuestionService questionService) {
		this.questionService = questionService;
	}

}
