/*
 * Lets a signed-in user list their exams, view one, take it, submit answers and view past results.
 * join reads the paperId, examId and userId cookies and hands them to setPaperTailor, which
 * reloads the examination and loads either a random paper (setRandomTailor, stored in the session,
 * result "Random") or a hand-picked paper (setHandTailor, result SUCCESS); join turns a missing
 * paper into ERROR. save passes the bound answerMaps and examination to JoinService and exposes
 * the graded answers, and queryPaper shows a past paper. Callers must bind examination with its
 * examinationId before detail, join or state.
 */
package com.dalvelia.exam.join.action;

import com.dalvelia.exam.exam.service.ExaminationService;
import com.dalvelia.exam.exam.vo.ExamUser;
import com.dalvelia.exam.exam.vo.Examination;
import com.dalvelia.exam.examrole.service.ExamRoleService;
import com.dalvelia.exam.historypaper.service.HistoryPaperService;
import com.dalvelia.exam.historypaper.vo.HistoryPaper;
import com.dalvelia.exam.join.dto.JoinDateDto;
import com.dalvelia.exam.join.service.JoinService;
import com.dalvelia.exam.paper.service.PaperService;
import com.dalvelia.exam.paper.vo.Paper;
import com.dalvelia.exam.paper.vo.PaperQuestion;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;

public class JoinAction extends PlatformAction {

	private JoinService joinService;
	/**
	 * 需要客户端传递参数：examinationId
	 */
	private Examination examination;
	/**
	 * Date filter handed unchanged to getExaminationPageList by list.
	 */
	private JoinDateDto joinDateDto;
	private ExaminationService examinationService;
	private List<Examination> examinationList;
	private List<ExamUser> examUserList;
	
	private PaperService paperService;
	private Paper paper;
	
	private HistoryPaperService historyPaperService;
	private HistoryPaper historyPaper;
	
	private ExamRoleService examRoleService;
	
	/**
	 * 用于保存客户端提交上来的答案
	 */
	private Map<String, PaperQuestion> answerMaps = new HashMap<String, PaperQuestion>();
	
	public static final String EXAMINATION_LIST = "examinationList";
	public static final String EXAMUSER_LIST = "examUserList";
	public static final String USER = "user";
	
	public static final int NUM_4 = 4;
	
	public static final String USERANSWERARRAY = "userAnswerArray";
	
	/**
	 * 获取要考试考试列表
	 * @return
	 * @throws ParseException 
	 */
	public String list() throws ParseException {
		// Built from the current request, with EXAMINATION_LIST as its name, so the paging and
		// sorting settings travel with the query.
		PageSortModel pageSortModel = new PageSortModel(getRequest(), EXAMINATION_LIST);
		User user = getCurrentUser();
		examinationList = joinService.getExaminationPageList(pageSortModel, user, joinDateDto);
		return "list";
	}
	
	/**
	 * 查询考试明细
	 * @return
	 */
	public String detail() {
		examination = examinationService.get(examination.getExaminationId(), Examination.class);
		return "detail";
	}
	
	public String join() {
		// getCookies returns null when the request carries no cookies, hence the guard; names are
		// matched ignoring case, and a later cookie with the same name overwrites an earlier one.
		Cookie cookies[] = this.getRequest().getCookies();
		String paperId = "";//需要考试examination加入examUser里面的
		String examinationId = "";
		String userId = "";
		if(null != cookies){
			for (int i = 0; i < cookies.length; i++) {
				Cookie cookie = cookies[i];
				if (cookie.getName().equalsIgnoreCase("paperId")){
					paperId = cookie.getValue();
				}else if(cookie.getName().equalsIgnoreCase("examId")){
					examinationId = cookie.getValue();
				}else if(cookie.getName().equalsIgnoreCase("userId")){
					userId = cookie.getValue();
				}
			}
		}
		//有相应的手动选题 && 相对应的examinationId==cookie的examinationId && cookieUserId==页面的UserId
		String result = this.setPaperTailor(paperId, examinationId, userId);
		// setPaperTailor can return SUCCESS or "Random" without a paper, for example a hand-picked
		// exam whose examination has no paper, so the field is checked here.
		if(paper != null) return result;
		else return ERROR;
	}

	/**
	 * Reloads the examination from the bound examinationId, replacing the bound object, then
	 * chooses a paper. The cookies count only when examId equals that examination's id and userId
	 * equals the current user's id; then hasHandPaperByExamination decides between hand-picked and
	 * random. Otherwise fetchType 2 means the examination's own paper and any other value means
	 * random. Example: fetchType 1 with no matching cookies leads to setRandomTailor and "Random".
	 */
	private String setPaperTailor(String paperId, String examinationId, String userId) {
		/*
		 * 获取试卷分为3类：
		 * 1.随机试卷
		 * 2.手动选题考试
		 * 3.cookie
		 */
		examination = examinationService.get(examination.getExaminationId(), Examination.class);
		getCurrentUser();
		putToRequest(USER, getCurrentUser());
		if(examinationId.equals(examination.getExaminationId()) && getCurrentUser().getUserId().equals(userId)){
			// Records in the request which of the two branches was taken.
			putToRequest("isCookie", "true");
			if(!joinService.hasHandPaperByExamination(paperId,examinationId)) {//直接获取随机试卷
				this.setRandomTailor(examination);
				return "Random";
			} else {//手动选题考试
				this.setHandTailor(paperId);
			}
		} else {
			putToRequest("isCookie", "false");
			//2新版手动选题，1旧版随机选题
			if(examination.getFetchType()!=2){ //直接获取随机试卷
				this.setRandomTailor(examination);
				return "Random";
			} else {
				if(examination.getPaper()!=null){
					this.setHandTailor(examination.getPaper().getPaperId());
				}
			}
		}
		return SUCCESS;
	}
	
	/**
	 * 设置手动试卷
	 * @param paperId
	 */
	private void setHandTailor(String paperId){
		paper = paperService.get(paperId);
		if(paper!=null){
			// Checked for null first because comparing a null Integer with 1 would throw on
			// unboxing.
			if(paper.getType()!=null&&paper.getType()==1)//是否手动选题考试,是则=1,否=null
				paper = paperService.setQuestions(paper, getCurrentUser());
			paper.setPaperQuestionTypeList(new ArrayList(paper.getPaperQuestionTypes()));
		}
	}
	
	/**
	 * 设置随机试卷
	 * @param examination
	 */
	private void setRandomTailor(Examination examination) {
		// A random paper is renamed to the fixed random-paper title and put into the session under
		// "paper"; hand-picked papers are only exposed through getPaper.
		paper = paperService.getExamPaper(examination, getCurrentUser());
		if(paper != null) {
			paper.setPaperName("随机试卷");
			putToSession("paper", paper);
		}
	}
	
	public String save() {
		User user = getCurrentUser();
		HistoryPaper historyPaper = joinService.savePaper(answerMaps, examination, user);
		putToRequest(USER, user);
		// clear runs after the paper is saved and before the answer list is built, the same order
		// SimulationAction.save uses.
		joinService.clear();
		if (historyPaper != null) {
			putToRequest(USERANSWERARRAY, joinService.getUserAnswerList(historyPaper));
			putToRequest("historyPaper", historyPaper);
			return SUCCESS;
		}else{
			// A null saved paper is reported to the user as the exam having been removed.
			addActionMessage("你所在的本次考试已经被管理员删除！ ");
			return ERROR;
		}
	}
	
	public String state() {
		// Exposes the current user's state list for this examination under the request key "eus".
		putToRequest("eus", joinService.getExamUserState(examination.getExaminationId(), getCurrentUser()));
		return SUCCESS;
	}
	
	public String queryPaper(){
		// The bound historyPaper only supplies the id and is replaced by the stored record.
		historyPaper = historyPaperService.get(historyPaper.getPaperId());
		// Only the signed-in user's own answered paper is shown.
		if (!getCurrentUser().getUserId().equals(historyPaper.getExamUserId().getUserId().getUserId())) {
			return ERROR;
		}
		// Uses the same USERANSWERARRAY key as save.
		putToRequest(USERANSWERARRAY, joinService.getUserAnswerList(historyPaper));
		return "queryPaper";
	}

	public List<Examination> getExaminationList() {
		return examinationList;
	}

	public void setExaminationList(List<Examination> examinationList) {
		this.examinationList = examinationList;
	}

	public List<ExamUser> getExamUserList() {
		return examUserList;
	}

	public void setExamUserList(List<ExamUser> examUserList) {
		this.examUserList = examUserList;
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

	public Examination getExamination() {
		return examination;
	}

	public void setExamination(Examination examination) {
		this.examination = examination;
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

	public ExamRoleService getExamRoleService() {
		return examRoleService;
	}

	public void setExamRoleService(ExamRoleService examRoleService) {
		this.examRoleService = examRoleService;
	}

	public Map<String, PaperQuestion> getAnswerMaps() {
		return answerMaps;
	}

	public void setAnswerMaps(Map<String, PaperQuestion> answerMaps) {
		this.answerMaps = answerMaps;
	}

	public HistoryPaperService getHistoryPaperService() {
		return historyPaperService;
	}

	public void setHistoryPaperService(HistoryPaperService historyPaperService) {
		this.historyPaperService = historyPaperService;
	}

	public HistoryPaper getHistoryPaper() {
		return historyPaper;
	}

	public void setHistoryPaper(HistoryPaper historyPaper) {
		this.historyPaper = historyPaper;
	}

	public JoinDateDto getJoinDateDto() {
		return joinDateDto;
	}

	public void setJoinDateDto(JoinDateDto joinDateDto) {
		this.joinDateDto = joinDateDto;
	}

	
}
