/*
 * Runs a practice exam not tied to any examination. join builds a random paper for the current
 * user, gives it the fixed random-paper title and stores it in the session. save grades the bound
 * answerMaps through the JoinService shared with JoinAction and exposes the saved paper and its
 * answer list. list only returns SUCCESS.
 */
package com.dalvelia.exam.join.action;

import com.dalvelia.exam.historypaper.vo.HistoryPaper;
import com.dalvelia.exam.join.service.JoinService;
import com.dalvelia.exam.paper.service.PaperService;
import com.dalvelia.exam.paper.vo.Paper;
import com.dalvelia.exam.paper.vo.PaperQuestion;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.permission.user.domain.User;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

/**
 * 模拟考试向导
 */
public class SimulationAction extends PlatformAction {

	public static final String USER = "user";
	
	private Paper paper;
	private PaperService paperService;
	private HistoryPaper historyPaper;
	private JoinService joinService; //joinService多个Action共用
	/**
	 * 用于保存客户端提交上来的答案
	 */
	private Map<String, PaperQuestion> answerMaps = new HashMap<String, PaperQuestion>();
	
	public String list() throws ParseException {
		return SUCCESS;
	}
	
	public String join() {
		// Passing null as the examination is what separates this from JoinAction's random paper; a
		// null paper gives ERROR.
		paper = paperService.getExamPaper(null, getCurrentUser());
		if(paper == null)
			return ERROR;
		paper.setPaperName("随机试卷");
		putToSession("paper", paper);
		putToRequest(USER, getCurrentUser());
		return SUCCESS;
	}
	
	/**
	 * 模拟考试结果保存方法
	 */
	public String save() {
		User user = getCurrentUser();
		// Null again means no examination, and the page gets this local result rather than the
		// historyPaper field.
		HistoryPaper historyPaper = joinService.savePaper(answerMaps, null, user);
		putToRequest(USER, user);
		// clear comes between saving and building the answer list, as in JoinAction.save.
		joinService.clear();
		putToRequest("userAnswerArray", joinService.getUserAnswerList(historyPaper));
		putToRequest("historyPaper", historyPaper);
		return SUCCESS;
	}
	
	public PaperService getPaperService() {
		return paperService;
	}

	public void setPaperService(PaperService paperService) {
		this.paperService = paperService;
	}

	public Paper getPaper() {
		return paper;
	}

	public void setPaper(Paper paper) {
		this.paper = paper;
	}

	public JoinService getJoinService() {
		return joinService;
	}

	public void setJoinService(JoinService joinService) {
		this.joinService = joinService;
	}

	public Map<String, PaperQuestion> getAnswerMaps() {
		return answerMaps;
	}

	public void setAnswerMaps(Map<String, PaperQuestion> answerMaps) {
		this.answerMaps = answerMaps;
	}

	public HistoryPaper getHistoryPaper() {
		return historyPaper;
	}

	public void setHistoryPaper(HistoryPaper historyPaper) {
		this.historyPaper = historyPaper;
	}
	
	
}
