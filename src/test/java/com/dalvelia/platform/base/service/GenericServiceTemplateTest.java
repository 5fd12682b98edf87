/*
 * Checks GenericServiceTemplate.getList paging against plain SQL on sys_industry. A PageSortModel
 * built with prefix "t" reads t_page and t_pageSize from a request. Page 2 of size 1 must
 * therefore return only the second row of the ordered query, while getTotalRows still counts every
 * match. A distinct-select query with no paging parameters must count and return every distinct
 * parent.
 */
package com.dalvelia.platform.base.service;

import com.dalvelia.exam.ExamTestCase;
import com.dalvelia.exam.industry.vo.Industry;

import ec.common.PageSortModel;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.util.AopTestUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenericServiceTemplateTest extends ExamTestCase {

	@SuppressWarnings("unchecked")
	public void testPagedListCountsAllRowsAndReturnsTheRequestedWindow() throws Exception {
		// AopTestUtils unwraps the Spring proxy around the bean to reach the template itself.
		GenericServiceTemplate<Industry, String> service = AopTestUtils.getTargetObject(applicationContext.getBean("eindustryService"));
		MockHttpServletRequest page = new MockHttpServletRequest();
		page.setParameter("t_page", "2");
		page.setParameter("t_pageSize", "1");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pid", "1");

		PageSortModel psm = new PageSortModel(page, "t");
		List<Industry> rows = service.getList("from com.dalvelia.exam.industry.vo.Industry i where i.pid.industryCode = :pid order by i.layer desc", psm, params);
		List<String> layers = jdbc.queryForList("SELECT layer FROM sys_industry WHERE pid = '1' ORDER BY layer DESC", String.class);
		assertEquals(layers.size(), psm.getTotalRows());
		assertEquals(1, rows.size());
		// The same layer-descending order in SQL makes layers.get(1) the one row of page 2.
		assertEquals(layers.get(1), rows.get(0).getLayer());

		psm = new PageSortModel(new MockHttpServletRequest(), "t");
		List<Industry> parents = service.getList("select distinct i.pid from com.dalvelia.exam.industry.vo.Industry i where i.pid is not null order by i.pid.layer", psm, null);
		// COUNT(DISTINCT pid) skips null pids, just as the HQL's is not null does.
		assertEquals(jdbc.queryForObject("SELECT COUNT(DISTINCT pid) FROM sys_industry", Integer.class).intValue(), psm.getTotalRows());
		assertEquals(psm.getTotalRows(), parents.size());
	}
}
