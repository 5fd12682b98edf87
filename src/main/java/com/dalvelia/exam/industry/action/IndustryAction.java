/*
 * Handles industry category requests: each public method loads data through the service into
 * fields and returns a result name, and the fields carry request input and output through their
 * getters and setters. list and chooseList run the same lookup and differ only in the page key and
 * the list they fill. adding, editing and delete put a message in the action messages and redirect
 * to list.
 */
package com.dalvelia.exam.industry.action;

import com.dalvelia.exam.industry.service.IndustryService;
import com.dalvelia.exam.industry.vo.Industry;
import com.dalvelia.platform.base.action.PlatformAction;

import ec.common.PageSortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业分类
 */

public class IndustryAction extends PlatformAction {
	
	private static final long serialVersionUID = 1L;
	
	private IndustryService eindustryService;  // 行业分类业务接口
	private List<Industry> industryList;       // 行业分类分页集合
	private Industry industry;                 // 行业分类
	private String name;
	private List<Industry> industryLists;
	private List<String> industryCodes = new ArrayList<String>(); // 选中要删除的行业
	
	/**
	 * Code used when no industry is given, so an unfiltered list starts from the record with this
	 * code.
	 */
	private static final String NODE = "1";    // 根节点
	
	
	
	/**
	 * 主页面
	 * @return
	 */
	public String main(){
		return "main";
	}
	
	/**
	 * 行业分类分页
	 * @return
	 */
	public String list(){
		// The page key matches the field the results go into; chooseList uses its own key and
		// field.
		PageSortModel page = new PageSortModel(getRequest(), "industryList") ;
		
		if(industry == null){
			industry = new Industry();
		}
		if(industry.getIndustryCode() == null){
			industry.setIndustryCode(NODE);
		}
		// Replaces the bound object with the stored record so that its layer drives the filter.
		// The service skips the layer filter when it receives null.
		industry = eindustryService.get(industry.getIndustryCode());
		industryList = eindustryService.getIndustryPageList(page, industry, name);
		
		return "list";
	}
	
	/**
	 * 行业分类树
	 * @return
	 */
	public String tree(){
		setResultData(eindustryService.getTree());
		return "json";
	}
	
	/**
	 * 添加行业
	 * @return
	 */
	public String add(){
		// Needs a bound industry with a code; the loaded record is shown as the parent of the new
		// entry.
		industry = eindustryService.get(industry.getIndustryCode());
		return "add";
	}
	
	/**
	 * 添加行业保存容器库
	 * @return
	 */
	public String adding(){
		// saveBath treats the submitted code as the parent's code and the submitted name as the
		// new entry's name, and returns the text shown to the user.
		addActionMessage(eindustryService.saveBath(industry));
		return redirectActionResult("list");
	}
	
	/**
	 * 行业编辑
	 * @return
	 */
	public String edit(){
		industry = eindustryService.get(industry.getIndustryCode());
		return "edit";
	}
	
	/**
	 * 行业编辑容器库
	 * @return
	 */
	public String editing(){
		// Only the name is copied onto the stored record, so layer and parent never change through
		// editing.
		Industry indust = eindustryService.get(industry.getIndustryCode());
		if(indust != null){
			indust.setIndustryName(industry.getIndustryName());
			eindustryService.update(indust);
			addActionMessage("编辑行业信息成功!");
		}else{
			addActionMessage("您编辑的行业信息可能已被删除，请确认后再编辑");
		}
		return redirectActionResult("list");
	}
	
	/**
	 * 行业删除
	 * @return
	 */
	public String delete(){
		// industryCodes starts as an empty list; with no codes selected, deleteIBath returns its
		// success text.
		addActionMessage(eindustryService.deleteIBath(industryCodes));
		return redirectActionResult("list");
	}
	
	/**
	 * 选择行业
	 * @return
	 */
	public String chooseMain(){
		return "chooseMain";
	}
	
	/**
	 * 选择行业分类树
	 * @return
	 */
	public String chooseTree(){
		setResultData(eindustryService.getTree());
		return "json";
	}
	
	/**
	 * 选择行业分页
	 * @return
	 */
	public String chooseList(){
		// Same steps as list, kept in separate fields so both lists can be held by one action.
		PageSortModel page = new PageSortModel(getRequest(), "industryLists") ;
		
		if(industry == null){
			industry = new Industry();
		}
		if(industry.getIndustryCode() == null){
			industry.setIndustryCode(NODE);
		}
		industry = eindustryService.get(industry.getIndustryCode());
		industryLists = eindustryService.getIndustryPageList(page, industry, name);
		
		return "chooseList";
	}
	
	
	public IndustryService getEindustryService() {
		return eindustryService;
	}

	public void setEindustryService(IndustryService eindustryService) {
		this.eindustryService = eindustryService;
	}

	public List<Industry> getIndustryList() {
		return industryList;
	}

	public void setIndustryList(List<Industry> industryList) {
		this.industryList = industryList;
	}

	public Industry getIndustry() {
		return industry;
	}

	public void setIndustry(Industry industry) {
		this.industry = industry;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Industry> getIndustryLists() {
		return industryLists;
	}

	public void setIndustryLists(List<Industry> industryLists) {
		this.industryLists = industryLists;
	}

	public List<String> getIndustryCodes() {
		return industryCodes;
	}

	public void setIndustryCodes(List<String> industryCodes) {
		this.industryCodes = industryCodes;
	}
}
