/*
 * Drives the law class actions through the Struts stack and checks what they store by reading
 * ex_law_class directly with jdbc. Every class a test creates is named from NAME, so tearDown can
 * find and delete all of them without knowing their ids. addClass submits the adding action and
 * then reads the new id back by name, and row fetches a whole row for field checks. Between
 * actions the tests clear request parameters, and they clear the Hibernate session where a row was
 * changed behind its back.
 */
package com.dalvelia.exam.law;

import com.dalvelia.exam.ExamTestCase;
import com.dalvelia.exam.law.action.LawClassAction;
import com.dalvelia.exam.law.vo.LawClass;
import com.opensymphony.xwork2.ActionProxy;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class LawClassActionTest extends ExamTestCase {

	/**
	 * The nanoTime suffix keeps this run's names apart from rows left by other runs; tearDown
	 * matches it as a prefix, which also catches suffixed names such as NAME + 父.
	 */
	private static final String NAME = "测试分类" + System.nanoTime();

	@Override
	protected void tearDown() throws Exception {
		// A child's LAYER is its parent's layer times 1000 plus its index, so it is longer than
		// the parent's; ordering by LENGTH(LAYER) descending deletes children before their
		// parents.
		for (String id : jdbc.queryForList("SELECT LAW_CLASS_ID FROM ex_law_class WHERE LAW_CLASS_NAME LIKE ? ORDER BY LENGTH(LAYER) DESC",
				String.class, NAME + "%")) {
			jdbc.update("DELETE FROM ex_law_class WHERE LAW_CLASS_ID = ?", id);
		}
		// Runs after every test; where the organ was never inserted it deletes nothing.
		jdbc.update("DELETE FROM sys_organ WHERE ORGAN_ID = 'xtO'");
		super.tearDown();
	}

	private String addClass(String parentId, String name) throws Exception {
		request.setParameter("parentLawClass.lawClassId", parentId);
		request.setParameter("lawClass.lawClassName", name);
		request.setParameter("lawClass.sort", "3");
		assertEquals("redirectActionResult", run("/law/lawClass_adding.action").getInvocation().getResultCode());
		// Cleared so that the parent, name and sort do not leak into the next request.
		request.removeAllParameters();
		// queryForObject throws unless exactly one row has this name, so each name passed in must
		// be unique within the run.
		return jdbc.queryForObject("SELECT LAW_CLASS_ID FROM ex_law_class WHERE LAW_CLASS_NAME = ?", String.class, name);
	}

	private Map<String, Object> row(String id) {
		return jdbc.queryForMap("SELECT * FROM ex_law_class WHERE LAW_CLASS_ID = ?", id);
	}

	@SuppressWarnings("unchecked")
	public void testBrowseTheTreeAndTheClassesUnderOneByName() throws Exception {
		assertEquals("main", run("/law/lawClass_main.action").getInvocation().getResultCode());
		String id = addClass("1", NAME);

		ActionProxy proxy = run("/law/lawClass_tree.action");
		assertEquals("json", proxy.getInvocation().getResultCode());
		List<Map<String, Object>> roots = (List<Map<String, Object>>) ((LawClassAction) proxy.getAction()).getResultData();
		Map<String, Object> root = roots.get(0);
		assertEquals("1", ((Map<String, Object>) root.get("data")).get("id"));
		assertTrue(root.get("children").toString().contains(NAME));

		request.setParameter("parentLawClass.lawClassId", "1");
		request.setParameter("lawClass.lawClassName", NAME);
		proxy = run("/law/lawClass_list.action");
		assertEquals("list", proxy.getInvocation().getResultCode());
		LawClassAction action = (LawClassAction) proxy.getAction();
		assertEquals("法律法规", action.getParentLawClass().getLawClassName());
		List<LawClass> found = action.getLawClassList();
		assertEquals(1, found.size());
		assertEquals(id, found.get(0).getLawClassId());

		// a class of another organ is not in my tree
		jdbc.update("INSERT INTO sys_organ (ORGAN_ID, ORGAN_NAME, LAYER) VALUES ('xtO', 'xtO', '9')");
		String other = addClass("1", NAME + "外");
		jdbc.update("UPDATE ex_law_class SET CREATE_ORGAN_ID = 'xtO' WHERE LAW_CLASS_ID = ?", other);
		// The Hibernate session still holds the class with its old organ; clearing it makes the
		// tree action reload the row with CREATE_ORGAN_ID 'xtO'.
		SessionFactoryUtils.getSession(applicationContext.getBean("sessionFactory", SessionFactory.class), false).clear();
		assertFalse(((LawClassAction) run("/law/lawClass_tree.action").getAction()).getResultData().toString().contains(other));
	}

	public void testAddNumbersTheLayersOfEachNewChild() throws Exception {
		request.setParameter("parentLawClass.lawClassId", "1");
		assertEquals("add", run("/law/lawClass_add.action").getInvocation().getResultCode());
		request.removeAllParameters();

		String parent = addClass("1", NAME + "父");
		long parentLayer = Long.parseLong((String) row(parent).get("LAYER"));
		String first = addClass(parent, NAME + "子1");
		String second = addClass(parent, NAME + "子2");
		Map<String, Object> child = row(first);
		// With a parent layer of, say, 1005, the first child gets 1005000 and the second 1005001,
		// counting up from the parent's layer times 1000.
		assertEquals(String.valueOf(parentLayer * 1000), child.get("LAYER"));
		assertEquals(String.valueOf(parentLayer * 1000 + 1), row(second).get("LAYER"));
		assertEquals(parent, child.get("PARENT_ID"));
		assertEquals("1", child.get("CREATE_ORGAN_ID"));
		assertEquals(1, ((Number) child.get("TOP")).intValue());
		assertEquals(3, ((Number) child.get("SORT")).intValue());
	}

	public void testEditAClassAndSwitchItsTopFlag() throws Exception {
		String id = addClass("1", NAME);
		request.setParameter("lawClass.lawClassId", id);
		ActionProxy proxy = run("/law/lawClass_edit.action");
		assertEquals("edit", proxy.getInvocation().getResultCode());
		assertEquals(NAME, ((LawClassAction) proxy.getAction()).getLawClass().getLawClassName());

		request.setParameter("lawClass.lawClassName", NAME + "改");
		request.setParameter("lawClass.sort", "7");
		request.setParameter("lawClass.descriptoin", "说明");
		assertEquals("redirectActionResult", run("/law/lawClass_editing.action").getInvocation().getResultCode());
		Map<String, Object> edited = row(id);
		assertEquals(NAME + "改", edited.get("LAW_CLASS_NAME"));
		assertEquals(7, ((Number) edited.get("SORT")).intValue());
		assertEquals("说明", edited.get("DESCRIPTOIN"));

		request.removeAllParameters();
		request.setParameter("lawClass.lawClassId", id);
		assertEquals("redirectActionResult", run("/law/lawClass_top.action").getInvocation().getResultCode());
		// Each call to the top action flips TOP: a new class starts at 1, so the first call gives
		// 0 and the second gives 1 again, and the list row's flag and link text follow it.
		assertEquals(0, ((Number) row(id).get("TOP")).intValue());
		assertTrue(listed(id).contains("否") && listed(id).contains(">置顶<"));
		run("/law/lawClass_top.action");
		assertEquals(1, ((Number) row(id).get("TOP")).intValue());
		assertTrue(listed(id).contains("是") && listed(id).contains(">取消置顶<"));
	}

	/** The class's row of the list page under the root, found by name. */
	private String listed(String id) throws Exception {
		String page = page("1", "/law/lawClass_list.action?parentLawClass.lawClassId=1&lawClass.lawClassName=" + URLEncoder.encode(NAME, "UTF-8"));
		// Finds the row by the id in an input's value attribute and cuts up to that row's closing
		// tag; if the id is absent, indexOf gives -1 and substring throws.
		int start = page.indexOf("value=\"" + id + "\"");
		return page.substring(start, page.indexOf("</tr>", start));
	}

	public void testDeleteRefusesAClassWithChildren() throws Exception {
		String parent = addClass("1", NAME + "父");
		String child = addClass(parent, NAME + "子");

		request.setParameter("idString", parent);
		ActionProxy proxy = run("/law/lawClass_delete.action");
		// The refused delete reports a message and leaves the parent row in place.
		assertTrue(((LawClassAction) proxy.getAction()).getActionMessages().iterator().next().contains("含有子知识库"));
		assertEquals(1, jdbc.queryForList("SELECT 1 FROM ex_law_class WHERE LAW_CLASS_ID = ?", parent).size());

		// setParameter replaces idString, so this delete sends only the child id.
		request.setParameter("idString", child);
		proxy = run("/law/lawClass_delete.action");
		assertEquals("删除知识库分类成功。", ((LawClassAction) proxy.getAction()).getActionMessages().iterator().next());
		assertEquals(0, jdbc.queryForList("SELECT 1 FROM ex_law_class WHERE LAW_CLASS_ID = ?", child).size());
	}
}
