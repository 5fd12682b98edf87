/*
 * Web action whose handlers read the statisticDto bound to it, sometimes with showType or
 * district. Each handler calls StatisticService, ExaminationService, JoinService or
 * DistrictService, leaves the result in a field exposed by a getter (statisticList, examUserList,
 * historyPaper, chart) or as a request attribute, and returns SUCCESS. Paged queries build a
 * PageSortModel from the current request under a list name. circleChart and histogramChart build a
 * JFreeChart into the chart field. Most handlers dereference statisticDto directly, so they need
 * it bound; only handlers that go through scoped() create it when absent.
 */
package com.dalvelia.exam.statistic.action;

import com.dalvelia.exam.exam.service.ExaminationService;
import com.dalvelia.exam.exam.vo.ExamOrganRole;
import com.dalvelia.exam.exam.vo.ExamUser;
import com.dalvelia.exam.exam.vo.Examination;
import com.dalvelia.exam.examrole.vo.ExamRole;
import com.dalvelia.exam.historypaper.vo.HistoryPaper;
import com.dalvelia.exam.join.service.JoinService;
import com.dalvelia.exam.statistic.dto.StatisticDto;
import com.dalvelia.exam.statistic.service.StatisticService;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.district.domain.District;
import com.dalvelia.platform.district.service.DistrictService;

import ec.common.PageSortModel;

import java.awt.Color;
import java.awt.Font;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;

public class StatisticAction extends PlatformAction {
    private static final long serialVersionUID = 1L;
    /**
     * Request attribute keys reused across the drill-down handlers, so each page receives the ids
     * it needs to build the next link.
     */
    private static final String EXAMINATION_ID="examinationId";
    private static final String ORGAN_ID="organId";
    private static final String EXAM_USER_LIST="eul";
    private static final String STATE="state";
    /**
     * Passed as both the style and the point size in every chart Font built here.
     */
    private static final int NINE=9;
    /**
     * Family name given to every chart Font, covering titles, legends, labels and axis text.
     */
    private static final String FONT="宋体";
    private District district;

    private DistrictService districtService;
    
    private String showType;
    
    private StatisticService statisticService;

    private StatisticDto statisticDto;

    /**
     * Raw List whose element type depends on which handler last filled it.
     */
    private List statisticList;

    private List<ExamUser> examUserList;

    private HistoryPaper historyPaper;

    private List<HistoryPaper> historyPaperList;

    private JoinService joinService;

    private ExaminationService examinationService;
    
    private List<ExamRole> examRoleList;
    
    private Examination examination;
    
    /**
     * Filled by examDetail with one exam role id per ExamOrganRole of the loaded examination.
     */
    private List<String> examRList;
    
    private String organNames;
    
    private String examOrgans;
    
    private static final String SPLIT=",";
    
    private JFreeChart chart;
    
  //统计部门需要统计的考试数量
    public String examCountByExamRole() throws ParseException{
    	// The service result is positional: index 0 holds organs, 1 exam roles and 2 counts. A
    	// result with fewer than three entries makes get throw IndexOutOfBoundsException.
    	// statisticDto is passed as bound, possibly null, unlike the Self variant below.
    	List examCountByExamRole = statisticService.getExamCountByExamRole(statisticDto);
    	List organList = (List)examCountByExamRole.get(0);
    	List examRoleList = (List)examCountByExamRole.get(1);
    	List countList = (List)examCountByExamRole.get(2);
    	super.getRequest().setAttribute("organList", organList);
    	super.getRequest().setAttribute("examRoleList", examRoleList);
    	super.getRequest().setAttribute("countList", countList);
    	return SUCCESS;
    }
    
  //查看最近一次参加某个考试的人员
    public String examRoleDetail() throws ParseException{
    	statisticList = statisticService.getExamRoleDetail(statisticDto);
    	return SUCCESS;
    }
    
  //根据考试id抽取到的试卷
    public String pickExamPapers(){
    	statisticList = statisticService.pickExamPapers(statisticDto);
    return SUCCESS;
    }
 //统计监督行政部门的某个考试下某个类型的考试数量
    public String examCountByExamRoleSelf() throws ParseException{
    	// Goes through scoped(), so the query always carries the signed-in user's organ layer.
    	List examCountByExamRole = statisticService.getExamCountByExamRoleSelf(scoped());
    	List organList = (List)examCountByExamRole.get(0);
    	List examRoleList = (List)examCountByExamRole.get(1);
    	List countList = (List)examCountByExamRole.get(2);
    	super.getRequest().setAttribute("organList", organList);
    	super.getRequest().setAttribute("examRoleList", examRoleList);
    	super.getRequest().setAttribute("countList", countList);
    	return SUCCESS;
    }
    /** statisticDto, made where the request bound none, scoped to the signed-in user's organ layer. */
    private StatisticDto scoped() {
    	if (statisticDto == null) {
    		statisticDto = new StatisticDto();
    	}
    	// Overwrites any layer bound from the request. The same instance is both mutated and
    	// returned, so later reads of statisticDto see this layer.
    	statisticDto.setLayer(super.getCurrentUser().getOrgan().getLayer());
    	return statisticDto;
    }
    /**
     * 历次考试结果
     */
    public String examHistory() throws ParseException{
    	PageSortModel psm = new PageSortModel(super.getRequest(),"statisticList");
    	// Takes the layer from the organ's district, whereas scoped() uses the organ's own layer.
    	String layer = super.getCurrentUser().getOrgan().getDistrict().getLayer();
    	statisticList = statisticService.getExamHistory(psm,statisticDto,layer);
    	return SUCCESS;
    }
    /**
     * 按照部门统计历次考试结果
     */
    public String examHistoryDept() throws ParseException{
    	PageSortModel psm = new PageSortModel(super.getRequest(),"statisticList");
    	statisticList = statisticService.getExamHistoryByDept(psm,statisticDto, super.getCurrentUser());
    	return SUCCESS;
    }
    /**
     * 按照部门统计本组织本行政区域考试情况
     */
    public String examTimesByOrgan() throws ParseException{
    	statisticList= statisticService.getExamTimesByOrgan(statisticDto);
    	return SUCCESS;
    }
    
    public String main() {
    	 // The paging model uses the name "mediaRecoredList", and a null filter is passed to
    	 // findList. The districts go to the view as the districtList request attribute.
    	 PageSortModel psm = new PageSortModel(super.getRequest(),"mediaRecoredList");
		 putToRequest("districtList", districtService.findList(psm,null));
    	 return SUCCESS;
	}
    
    public String organDetail() {
   	 	statisticList = statisticService.getOrganDetail(statisticDto);
   	 	return SUCCESS;
	}


    /**
     * 按照部门统计本组织本行政区域考试次数
     */
    public String examCount() throws ParseException{
    	PageSortModel psm = new PageSortModel(super.getRequest(),"examList");
    	// An absent or empty showType falls back to "0" before the query.
    	if(showType == null || "".equals(showType)){
    		showType="0";
    	}
    	// Ensures the service never receives a null district.
    	if(this.district == null){
    		this.district = new District();
    	}
    	// "".endsWith(code) is true only when the code is empty. So a district bound with code ""
    	// is swapped for a blank District, while a code such as "12" keeps the bound one.
    	if(this.district != null && this.district.getDistrictCode()!= null &&"".endsWith(this.district.getDistrictCode())){
    		this.district = new District();
    	}
    	statisticList= statisticService.getExamCountPageList(psm,statisticDto,showType,district);
    	return SUCCESS;
    }

    /**
     * 考试详细信息
     * 按考试角色统计每个组织参与考试的人数
     */
    public String examDetail() throws ParseException{
    	// Requires a bound statisticDto. When no examination is found, examRList and statisticList
    	// keep their previous values.
    	examination = examinationService.get(statisticDto.getExaminationId());
    	if (examination != null) {
			Set<ExamOrganRole> eors = examination.getExamOrganRoles();
			Iterator<ExamOrganRole> it = eors.iterator();
			examRList = new ArrayList<String>();
			while (it.hasNext()) {
				ExamOrganRole eor = it.next();
				// Collected in the set's iteration order. A role id appears once for each
				// ExamOrganRole carrying it, so repeats are possible.
				examRList.add(eor.getExamRole().getExamRoleId());
			}
			// The count query takes statisticDto, not the examRList gathered above.
			statisticList = statisticService.examDetailCountByOrgan(statisticDto);
		}
    	return SUCCESS;
    }
    
    /**
     * 饼形图
     */
    public String circleChart() {
    	// This local shadows the examination field, which stays unset here. The result, possibly
    	// null, goes straight to getPieDataSet.
    	Examination examination = this.examinationService.get(statisticDto.getExaminationId());
		chart = ChartFactory.createPieChart(
                "按参考统计 ",statisticService.getPieDataSet(examination),true, true, true//生成工具条
               );
		Font font = new Font(FONT,NINE,NINE);
		TextTitle t = chart.getTitle();
		t.setFont(font);
		LegendTitle l = chart.getLegend();
		l.setItemFont(font);
		PiePlot plot = (PiePlot) chart.getPlot();
		plot.setNoDataMessage("没有可供使用的数据！");
		// Section keys must equal the dataset's keys exactly, including the trailing space in the
		// last two. A key that does not match keeps the default colour.
		plot.setSectionPaint("通过", Color.GREEN);
		plot.setSectionPaint("未通过 ", Color.RED);
		plot.setSectionPaint("未参加考试 ", Color.BLUE);
		plot.setLabelFont(font);
    	return SUCCESS;
    }
    /**
     * 柱型图
     */
    public String histogramChart(){
    	 	// The three trailing flags request a legend and tooltips but no URLs.
    	 	chart = ChartFactory.createStackedBarChart3D(
    	 			"按人员类型统计 ", // 图表标题
                    "人员类型",              // 目录轴的显示标签
                    "得分比例",             // 数值轴的显示标签
                    statisticService.getCategoryDataSet(statisticDto.getExaminationId()),   // 数据集
                    PlotOrientation.VERTICAL,   //图表方向：水平、垂直
                    true,                       // 是否显示图例
                    true,                      // 是否生成工具
                    false                       // 是否生成URL链接
                   );
    	 		Font font = new Font(FONT,NINE,NINE);
    	 		TextTitle t = chart.getTitle();
    	 		t.setFont(font);
    	 		LegendTitle l = chart.getLegend();
    	 		l.setItemFont(font);
    	 		// Only the domain axis gets the configured font; the range axis keeps its default.
    	 		CategoryPlot categoryPlot = chart.getCategoryPlot();
	 			categoryPlot.getDomainAxis().setTickLabelFont(font);
	 			categoryPlot.getDomainAxis().setLabelFont(font);
    	 		// Replaces the renderer made by the 3D factory with a plain StackedBarRenderer.
    	 		// Bars are capped at 6% of the axis width, and series 0, 1 and 2 are painted
    	 		// green, red and blue.
    	 		StackedBarRenderer renderer = new StackedBarRenderer();
    	 		renderer.setMaximumBarWidth(0.06);
    	 		renderer.setSeriesPaint(0, Color.GREEN);
    	 		renderer.setSeriesPaint(1, Color.RED);
    	 		renderer.setSeriesPaint(2, Color.BLUE);
    	 		categoryPlot.setRenderer(renderer);
    		return SUCCESS;
    }
    /**
     * 点击组织名称，按角色（按人员 类型）查看参加考试的情况。包括，参加次数，下次考试，最近一次考试成绩。
     */
    public String examOragnRole() throws ParseException{
    	statisticList = statisticService.getExamRoleCountByOrganId(statisticDto);
    	// The examination and organ ids are echoed back to the request so the per-role page can
    	// link on to member lists.
    	super.putToRequest(EXAMINATION_ID, statisticDto.getExaminationId());
    	super.putToRequest(ORGAN_ID, statisticDto.getOrganId());
    	return SUCCESS;
    }
    
//  点击组织名称，直接当前组织参考成员情况
    public String examOragnUser() throws ParseException{
    	// The same key names both the paging model and the request attribute holding the page, so
    	// paging and results stay tied to one list.
    	PageSortModel psm = new PageSortModel(super.getRequest(),EXAM_USER_LIST);
    	super.putToRequest(EXAM_USER_LIST, statisticService.getExamUserListByExamOrganId(psm,statisticDto));
    	super.putToRequest(EXAMINATION_ID, statisticDto.getExaminationId());
    	super.putToRequest(ORGAN_ID, statisticDto.getOrganId());
    	super.putToRequest(STATE, statisticDto.getState());
    	return SUCCESS;
    }
   
//  点击组织名称，按角色（按人员 类型）查看参加考试的情况。该组织下拥有此类型的用户参与考试信息列表。
    public String getExamUserByOrganRoleExaminationId() throws ParseException{
    	PageSortModel psm = new PageSortModel(super.getRequest(),EXAM_USER_LIST);
    	// Same paging pattern as examOragnUser. The role id and state are added so the filtered
    	// page can be re-requested.
    	super.putToRequest(EXAM_USER_LIST, statisticService.getExamUserByOrganRoleExaminationId(psm,statisticDto));
    	super.putToRequest(EXAMINATION_ID, statisticDto.getExaminationId());
    	super.putToRequest(ORGAN_ID, statisticDto.getOrganId());
    	super.putToRequest("examRoleId", statisticDto.getExamRoleId());
    	super.putToRequest(STATE, statisticDto.getState());
    	return SUCCESS;
    }
    
//  点击用户名称，查看该用户该考试下每次参加该考试的试卷列表。
    public String queryHistoryPaper() throws ParseException{
    	// Per-attempt states for the exam user reach the view under "eus".
    	super.putToRequest("eus",statisticService.getExamUserStateListByExamUserId(statisticDto));
    	return SUCCESS;
    }
    
//  点击组织名称，直接当前组织参考成员情况<报表> 
    public String historyPaperList() throws ParseException{
    	statisticList = statisticService.getHistoryPaperList(statisticDto);
    	return SUCCESS;
    }
    

    //统计部门所有考试数量
    public String examCountByRole() throws ParseException{
    	statisticList = statisticService.getExamCountByRole(statisticDto,this.getCurrentUser());
    	return SUCCESS;
    }

    //某个考试下的某个类型的人员信息
    public String roleDetail() throws ParseException{
    	PageSortModel psm = new PageSortModel(super.getRequest(),"statisticList");
    	// Uses scoped() so the paged role detail is limited to the user's organ layer.
    	statisticList = statisticService.getRoleDetail(scoped(),psm);
    	return SUCCESS;
    }

    /**
     * 历次考试结果
     */
    public String examCountByOrgan() throws ParseException{
    	// The current user is passed to the service alongside the bound filter.
    	statisticList= statisticService.getExamCountByOrgan(statisticDto,super.getCurrentUser());
    	return SUCCESS;
    }
    
    /**
     * 考试结果
     */
    public String examCheckByOrgan() throws ParseException{
    	statisticList = statisticService.getExamByOrgan(statisticDto);
    	return SUCCESS;
    }
    /**
     * 等于看报表
     */
    public String checkExamUser()throws ParseException{
    	examUserList = statisticService.getExamUser(statisticDto);
    	return SUCCESS;
    }

    public String checkHistoryPaper() {
    	historyPaperList = statisticService.getHistoryPaper(statisticDto);
    	return SUCCESS;
    }
    
    public String organHistoryPaper() {
    	// Loads the paper by id through the service's generic get. The answers JoinService derives
    	// from it go to the view as userAnswerArray.
    	historyPaper = statisticService.get(statisticDto.getHistoryPaperId(), HistoryPaper.class);
    	super.putToRequest("userAnswerArray",joinService.getUserAnswerList(historyPaper));
    	return SUCCESS;
    }
    
    /**
     * 
     * 我（考生）的试卷
     */
    public String myPaper() throws ParseException {
    	PageSortModel psm = new PageSortModel(super.getRequest(),"statisticList");
    	// Lists the signed-in user's own papers, paged under the statisticList name.
    	statisticList=statisticService.getMyHistoryPaperList(psm,statisticDto,this.getCurrentUser());
		return SUCCESS;
	}
    /**
     * 获取历次考试结果
     */
	public List<HistoryPaper> getHistoryPaperList() {
		return historyPaperList;
	}
	
	public void setHistoryPaperList(List<HistoryPaper> historyPaperList) {
		this.historyPaperList = historyPaperList;
	}

	public List getStatisticList() {
		return statisticList;
	}
	
	public void setStatisticList(List statisticList) {
		this.statisticList = statisticList;
	}

	public StatisticService getStatisticService() {
		return statisticService;
	}
	
	public void setStatisticService(StatisticService statisticService) {
		this.statisticService = statisticService;
	}

	public StatisticDto getStatisticDto() {
		return statisticDto;
	}
	
	/**
	 * statisticDto enters here. Handlers other than those calling scoped() fail with
	 * NullPointerException when it is absent.
	 */
	public void setStatisticDto(StatisticDto statisticDto) {
		this.statisticDto = statisticDto;
	}

	public List<ExamUser> getExamUserList() {
		return examUserList;
	}
	
	public void setExamUserList(List<ExamUser> examUserList) {
		this.examUserList = examUserList;
	}

	public HistoryPaper getHistoryPaper() {
		return historyPaper;
	}
	
	public void setHistoryPaper(HistoryPaper historyPaper) {
		this.historyPaper = historyPaper;
	}

	public JoinService getJoinService() {
		return joinService;
	}

	public void setJoinService(JoinService joinService) {
		this.joinService = joinService;
	}
	public ExaminationService getExaminationService() {
		return examinationService;
	}
	public void setExaminationService(ExaminationService examinationService) {
		this.examinationService = examinationService;
	}
	public List<ExamRole> getExamRoleList() {
		return examRoleList;
	}
	public void setExamRoleList(List<ExamRole> examRoleList) {
		this.examRoleList = examRoleList;
	}
	public Examination getExamination() {
		return examination;
	}
	public void setExamination(Examination examination) {
		this.examination = examination;
	}
	public List<String> getExamRList() {
		return examRList;
	}
	public void setExamRList(List<String> examRList) {
		this.examRList = examRList;
	}
	public String getOrganNames() {
		return organNames;
	}
	public void setOrganNames(String organNames) {
		this.organNames = organNames;
	}
	public String getExamOrgans() {
		return examOrgans;
	}
	public void setExamOrgans(String examOrgans) {
		this.examOrgans = examOrgans;
	}
	/**
	 * Holds the chart last built by circleChart or histogramChart; it stays null until one of them
	 * runs.
	 */
	public JFreeChart getChart() {
		return chart;
	}

	public void setChart(JFreeChart chart) {
		this.chart = chart;
	}
	public District getDistrict() {
		return district;
	}
	/**
	 * examCount may replace this with a blank District when it is null or its code is empty.
	 */
	public void setDistrict(District district) {
		this.district = district;
	}
	public DistrictService getDistrictService() {
		return districtService;
	}
	public void setDistrictService(DistrictService districtService) {
		this.districtService = districtService;
	}

	public String getShowType() {
		return showType;
	}

	/**
	 * examCount treats a null or empty value as "0".
	 */
	public void setShowType(String showType) {
		this.showType = showType;
	}

}
