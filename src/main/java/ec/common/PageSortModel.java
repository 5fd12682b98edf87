/*
 * Parses a table's page number and page size from request parameters, using defaults on missing or
 * unparsable values, and publishes itself as a request attribute; the caller later stores the row
 * count, from which the page count is derived.
 */
package ec.common;

import javax.servlet.http.HttpServletRequest;

/**
 * 列表分页：从请求参数 {tableId}_page、{tableId}_pageSize 读取页码与每页行数，
 * 并以 "psm_" + tableId 为键放入请求，供分页栏显示总数
 */
public class PageSortModel<T> {

	public static final int DEFAULT_PAGE_SIZE = 10;

	private String tableId;
	private int page = 1;
	private int pageSize = DEFAULT_PAGE_SIZE;
	private int totalRows;

	public PageSortModel(HttpServletRequest request, String tableId) {
		this.tableId = tableId;
		// Clamped so a page of 0 or below reads as page 1.
		this.page = Math.max(1, toInt(request.getParameter(tableId + "_page"), 1));
		this.pageSize = toInt(request.getParameter(tableId + "_pageSize"), DEFAULT_PAGE_SIZE);
		request.setAttribute("psm_" + tableId, this);
	}

	private static int toInt(String value, int defaultValue) {
		try {
			return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/** 每页行数为 0 时不分页 */
	public boolean isAll() {
		return pageSize == 0;
	}

	public int getRowStart() {
		// Page 3 at 10 rows a page starts at row (3 - 1) * 10 = 20.
		return (page - 1) * pageSize;
	}

	public String getTableId() {
		return tableId;
	}

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}

	public int getTotalPages() {
		// Ceiling division: 21 rows at 10 a page give (21 + 9) / 10 = 3; no rows still give 1
		// page.
		return pageSize <= 0 ? 1 : Math.max(1, (totalRows + pageSize - 1) / pageSize);
	}
}
