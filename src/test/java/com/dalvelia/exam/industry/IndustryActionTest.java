/*
 * Tests the industry actions: the main pages, the JSON trees, the list, add, edit and delete, and
 * the layer values given to new children. The tests rely on industries already in the database:
 * root "1" with at least two children, one of them with code "2". addUnderRoot() posts the add
 * form with parent "1" and reads back the generated code by name. Every industry a test creates is
 * named with the per-run NAME prefix, and tearDown removes those rows.
 */
package com.dalvelia.exam.industry;

import com.dalvelia.exam.ExamTestCase;
import com.dalvelia.exam.industry.action.IndustryAction;
import com.dalvelia.exam.industry.vo.Industry;
import com.opensymphony.xwork2.ActionProxy;

import java.util.List;
import java.util.Map;

public class IndustryActionTest extends ExamTestCase {

	private static final String NAME = "测试行业" + System.nanoTime();

	@Override
	protected void tearDown() throws Exception {
		// Children are deleted before their parents. A child's layer is its parent's layer with
		// three more digits, so ordering by layer length, longest first, removes the deepest rows
		// first.
		jdbc.update("DELETE FROM sys_industry WHERE industry_name LIKE ? ORDER BY LENGTH(layer) DESC", NAME + "%");
		super.tearDown();
	}

	private String addUnderRoot(String name) throws Exception {
		// On the add form, industryCode is the code of the parent the new industry goes under.
		request.setParameter("industry.industryCode", "1");
		request.setParameter("industry.industryName", name);
		assertEquals("redirectActionResult", run("/industry/industry_adding.action").getInvocation().getResultCode());
		request.removeAllParameters();
		return jdbc.queryForObject("SELECT industry_code FROM sys_industry WHERE industry_name = ?", String.class, name);
	}

	public void testMainAndChooseMainShowTheirPages() throws Exception {
		assertEquals("main", run("/industry/industry_main.action").getInvocation().getResultCode());
		assertEquals("chooseMain", run("/industry/industry_chooseMain.action").getInvocation().getResultCode());
	}

	@SuppressWarnings("unchecked")
	public void testTreeNestsTheSeededIndustriesUnderTheRoot() throws Exception {
		for (String uri : new String[] { "/industry/industry_tree.action", "/industry/industry_chooseTree.action" }) {
			ActionProxy proxy = run(uri);
			assertEquals("json", proxy.getInvocation().getResultCode());
			List<Map<String, Object>> roots = (List<Map<String, Object>>) ((IndustryAction) proxy.getAction()).getResultData();
			assertEquals(1, roots.size());
			// Each tree node is a map with a "data" map holding the "id", and a "children" list.
			assertEquals("1", ((Map<String, Object>) roots.get(0).get("data")).get("id"));
			List<Map<String, Object>> children = (List<Map<String, Object>>) roots.get(0).get("children");
			assertTrue(children.size() >= 2);
		}
	}

	public void testListShowsDescendantsFilteredByName() throws Exception {
		ActionProxy proxy = run("/industry/industry_list.action");
		assertEquals("list", proxy.getInvocation().getResultCode());
		List<Industry> all = ((IndustryAction) proxy.getAction()).getIndustryList();
		assertTrue(all.size() >= 2);
		for (Industry industry : all) {
			assertFalse("the root itself is not listed", "1".equals(industry.getIndustryCode()));
		}

		// Only code "2" has a name containing 行政, so chooseList returns exactly that one industry.
		request.setParameter("name", "行政");
		proxy = run("/industry/industry_chooseList.action");
		assertEquals("chooseList", proxy.getInvocation().getResultCode());
		List<Industry> found = ((IndustryAction) proxy.getAction()).getIndustryLists();
		assertEquals(1, found.size());
		assertEquals("2", found.get(0).getIndustryCode());
	}

	public void testAddEditAndDeleteAnIndustry() throws Exception {
		request.setParameter("industry.industryCode", "1");
		ActionProxy proxy = run("/industry/industry_add.action");
		assertEquals("add", proxy.getInvocation().getResultCode());
		// With industryCode 1, the add page's industry is the parent, so its name is the root's
		// 行业分类.
		assertEquals("行业分类", ((IndustryAction) proxy.getAction()).getIndustry().getIndustryName());
		request.removeAllParameters();

		String code = addUnderRoot(NAME);
		Map<String, Object> row = jdbc.queryForMap("SELECT pid, layer FROM sys_industry WHERE industry_code = ?", code);
		assertEquals("1", row.get("pid"));
		// The new industry must get the largest layer among its other siblings plus one. For
		// example, if the siblings end at 1005, the new layer is 1006.
		String maxSibling = jdbc.queryForObject("SELECT MAX(layer) FROM sys_industry WHERE pid = '1' AND industry_code <> ?", String.class, code);
		assertEquals(Long.parseLong(maxSibling) + 1, Long.parseLong((String) row.get("layer")));

		request.setParameter("industry.industryCode", code);
		assertEquals("edit", run("/industry/industry_edit.action").getInvocation().getResultCode());
		// industryCode is still on the request from the edit call, so the editing call gets both
		// the code and the new name.
		request.setParameter("industry.industryName", NAME + "改");
		assertEquals("redirectActionResult", run("/industry/industry_editing.action").getInvocation().getResultCode());
		assertEquals(NAME + "改", jdbc.queryForObject("SELECT industry_name FROM sys_industry WHERE industry_code = ?", String.class, code));

		request.removeAllParameters();
		request.setParameter("industryCodes", code);
		run("/industry/industry_delete.action");
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_industry WHERE industry_code = ?", Integer.class, code).intValue());
	}

	public void testEverySiblingGetsTheNextLayerOfTheSameLength() throws Exception {
		String parent = addUnderRoot(NAME + "父");
		long parentLayer = Long.parseLong(jdbc.queryForObject("SELECT layer FROM sys_industry WHERE industry_code = ?", String.class, parent));
		// Each new child's layer is the parent's layer times 1000 plus its index. With parent
		// layer 1003, the children get 1003000 up to 1003011. Twelve children take the counter
		// past 9 and past 10, checking that it stays three digits wide.
		for (int i = 0; i < 12; i++) {
			request.setParameter("industry.industryCode", parent);
			request.setParameter("industry.industryName", NAME + "子" + i);
			run("/industry/industry_adding.action");
			request.removeAllParameters();
			// Parameters are reset on every pass, so each adding call sees only its own child's
			// name.
			assertEquals(String.valueOf(parentLayer * 1000 + i),
					jdbc.queryForObject("SELECT layer FROM sys_industry WHERE industry_name = ?", String.class, NAME + "子" + i));
		}
	}

	public void testDeleteRefusesAnIndustryWithChildrenAndTheSeededOnes() throws Exception {
		String parent = addUnderRoot(NAME + "父");
		request.setParameter("industry.industryCode", parent);
		request.setParameter("industry.industryName", NAME + "子");
		run("/industry/industry_adding.action");
		request.removeAllParameters();

		request.setParameter("industryCodes", parent);
		ActionProxy proxy = getActionProxy("/industry/industry_delete.action");
		proxy.execute();
		// A parent with a child is refused with a message mentioning 子行业, and its row remains.
		assertTrue(((IndustryAction) proxy.getAction()).getActionMessages().iterator().next().contains("子行业"));
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM sys_industry WHERE industry_code = ?", Integer.class, parent).intValue());

		// Code "2" has no child added by this test, yet it is still refused, with a message
		// containing 不能删除.
		request.setParameter("industryCodes", "2");
		proxy = run("/industry/industry_delete.action");
		assertTrue(((IndustryAction) proxy.getAction()).getActionMessages().iterator().next().contains("不能删除"));
		// The child is removed by pid here; tearDown would also match it by its NAME-prefixed
		// name.
		jdbc.update("DELETE FROM sys_industry WHERE pid = ?", parent);
	}
}
