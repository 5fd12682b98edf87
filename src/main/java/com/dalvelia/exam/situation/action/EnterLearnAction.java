/*
 * Web action that lets the signed-in user browse the learns they attend and study them. list and
 * enter read progress from EnterLearnService and copy statuses and percentages onto the loaded
 * learns and phase books for the page. openBook loads a law text and starts a history entry.
 * updateSituation closes a viewing span and hands it to saveLearnHistory, which updates book,
 * phase and attendance progress. Fields filled through setters, such as learnDto,
 * attendLearnPhase, learnPhaseBook, law and learnHistory, carry the ids these calls work on, and
 * results are exposed through getters.
 */
package com.dalvelia.exam.situation.action;

import com.dalvelia.exam.law.service.LawService;
import com.dalvelia.exam.law.vo.Law;
import com.dalvelia.exam.learn.vo.AttendLearnPhase;
import com.dalvelia.exam.learn.vo.AttendLearnUser;
import com.dalvelia.exam.learn.vo.Learn;
import com.dalvelia.exam.phase.vo.LearnPhase;
import com.dalvelia.exam.phase.vo.LearnPhaseBook;
import com.dalvelia.exam.situation.dto.LearnDto;
import com.dalvelia.exam.situation.service.EnterLearnService;
import com.dalvelia.exam.situation.vo.LearnBookSituation;
import com.dalvelia.exam.situation.vo.LearnHistory;
import com.dalvelia.exam.situation.vo.LearnPhaseSituation;
import com.dalvelia.platform.base.action.PlatformAction;

import ec.common.PageSortModel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class EnterLearnAction extends PlatformAction {
	private List<Learn> learnList;
	private EnterLearnService enterLearnService;
	private LearnDto learnDto;
	private List<LearnPhase> learnPhaseList;
	private List<AttendLearnPhase> attendLearnPhaseList;
	private Law law;
	private LawService lawService;
	private AttendLearnUser attendLearnUser;
	private LearnHistory learnHistory;
	private LearnBookSituation learnBookSituation;
	private LearnPhaseSituation learnPhaseSituation;
	private AttendLearnPhase attendLearnPhase;
	private LearnPhaseBook learnPhaseBook;
	private Map<String, Integer> percent = new HashMap<String, Integer>();
	private List<LearnHistory> learnHistoryList;

	public List<Learn> getLearnList() {
		return learnList;
	}

	public void setLearnList(List<Learn> learnList) {
		this.learnList = learnList;
	}

	public EnterLearnService getEnterLearnService() {
		return enterLearnService;
	}

	public void setEnterLearnService(EnterLearnService enterLearnService) {
		this.enterLearnService = enterLearnService;
	}

	public LearnDto getLearnDto() {
		return learnDto;
	}

	public void setLearnDto(LearnDto learnDto) {
		this.learnDto = learnDto;
	}

	public List<LearnPhase> getLearnPhaseList() {
		return learnPhaseList;
	}

	public void setLearnPhaseList(List<LearnPhase> learnPhaseList) {
		this.learnPhaseList = learnPhaseList;
	}

	public List<AttendLearnPhase> getAttendLearnPhaseList() {
		return attendLearnPhaseList;
	}

	public void setAttendLearnPhaseList(
			List<AttendLearnPhase> attendLearnPhaseList) {
		this.attendLearnPhaseList = attendLearnPhaseList;
	}

	public AttendLearnUser getAttendLearnUser() {
		return attendLearnUser;
	}

	public void setAttendLearnUser(AttendLearnUser attendLearnUser) {
		this.attendLearnUser = attendLearnUser;
	}

	public LearnHistory getLearnHistory() {
		return learnHistory;
	}

	public void setLearnHistory(LearnHistory learnHistory) {
		this.learnHistory = learnHistory;
	}

	public LearnBookSituation getLearnBookSituation() {
		return learnBookSituation;
	}

	public void setLearnBookSituation(LearnBookSituation learnBookSituation) {
		this.learnBookSituation = learnBookSituation;
	}

	public LearnPhaseSituation getLearnPhaseSituation() {
		return learnPhaseSituation;
	}

	public void setLearnPhaseSituation(LearnPhaseSituation learnPhaseSituation) {
		this.learnPhaseSituation = learnPhaseSituation;
	}

	public AttendLearnPhase getAttendLearnPhase() {
		return attendLearnPhase;
	}

	public void setAttendLearnPhase(AttendLearnPhase attendLearnPhase) {
		this.attendLearnPhase = attendLearnPhase;
	}

	public LearnPhaseBook getLearnPhaseBook() {
		return learnPhaseBook;
	}

	public void setLearnPhaseBook(LearnPhaseBook learnPhaseBook) {
		this.learnPhaseBook = learnPhaseBook;
	}

	public Map<String, Integer> getPercent() {
		return percent;
	}

	public void setPercent(Map<String, Integer> percent) {
		this.percent = percent;
	}

	public List<LearnHistory> getLearnHistoryList() {
		return learnHistoryList;
	}

	public void setLearnHistoryList(List<LearnHistory> learnHistoryList) {
		this.learnHistoryList = learnHistoryList;
	}

	public Law getLaw() {
		return law;
	}

	public void setLaw(Law law) {
		this.law = law;
	}

	public LawService getLawService() {
		return lawService;
	}

	public void setLawService(LawService lawService) {
		this.lawService = lawService;
	}

	/**
	 * Pages the learns joined by the current user, optionally filtered by learnDto's summary text,
	 * then overlays each learn with that user's learn and test status taken from their attendance
	 * record.
	 */
	public String list() {
		PageSortModel pageSort = new PageSortModel(this.getRequest(), "learnPhaseList");
		learnList = enterLearnService.getLearnPageList(learnDto, pageSort,
				getCurrentUser());
		//补充每个培训中的个人状态
		if(learnList!=null){
			// One attendance lookup per listed learn; a throwaway LearnDto carries just the learn
			// id because getAttendLearnUser takes the query type.
			for(int i=0;i<learnList.size();i++){
				Learn l = learnList.get(i);
				LearnDto ld = new LearnDto();
				ld.setLearnId(l.getLearnId());
				AttendLearnUser alu = enterLearnService.getAttendLearnUser(ld, getCurrentUser());
				l.setLearnStatus(alu.getLearnStatus());
				l.setTestStatus(alu.getTestStatus());
				
			}
		}
		return SUCCESS;
	}

	/**
	 * Builds the study page for one learn: returns ERROR when the user has no single attendance
	 * record for learnDto's learn, otherwise fills attendLearnPhaseList and annotates each phase
	 * book with the user's progress.
	 */
	public String enter() {
		attendLearnUser = enterLearnService.getAttendLearnUser(learnDto,
				getCurrentUser());

		if (attendLearnUser == null) {
			return ERROR;
		}
		attendLearnPhaseList = enterLearnService.getAttendLearnPhaseList(learnDto);
		if (attendLearnPhaseList != null) {
			for (int i = 0, j = attendLearnPhaseList.size(); i < j; i++) {
				AttendLearnPhase alp = attendLearnPhaseList.get(i);
				if (alp != null) {
					// Null for a phase the user has not opened yet; getLearnBookSituation then
					// returns null, so every book of that phase shows 0 percent.
					LearnPhaseSituation lps = enterLearnService
							.getLearnPhaseSituation(alp, attendLearnUser);
					for (LearnPhaseBook lpb : alp.getLearnPhaseId()
							.getLearnPhaseBooks()) {
						LearnBookSituation lbs = enterLearnService
								.getLearnBookSituation(lps, lpb,
										attendLearnUser);
						if (lbs != null) {
							// Percent and situation id are copied onto the phase book itself, so
							// the view reads them straight from attendLearnPhaseList.
							lpb.setPercent(lbs.getPercent());
							lpb.setLearnBookSituationId(lbs
									.getLearnBookSituationId());
						} else {
							lpb.setPercent(0);
						}
					}
				}
			}
		}

		return SUCCESS;
	}

	/**
	 * Prepares reading one book: resolves the user's attendance, then the phase and book
	 * situations where they exist (both stay null on a first visit), loads the law named by law's
	 * id, and starts a fresh history entry.
	 */
	public String openBook() {
		attendLearnUser = enterLearnService.getAttendLearnUser(learnDto, getCurrentUser());
		learnPhaseSituation = enterLearnService.getLearnPhaseSituation(
				attendLearnPhase, attendLearnUser);
		if (learnPhaseSituation != null) {
			learnBookSituation = enterLearnService
					.getLearnBookSituation(learnPhaseSituation,
							learnPhaseBook, attendLearnUser);
		}

		if (law != null && StringUtils.isNotBlank(law.getLawId())) {
			law = lawService.get(law.getLawId());
			law.setContent(law.getContent());
		} else {
			// Without a law id, law stays as bound from the request and only an action message is
			// added; the method still returns SUCCESS.
			addActionMessage("待修改数据丢失，请返回列表重新选择！");
		}

		// Entry time is stamped now with zero minutes; updateSituation measures minutes from a
		// history's enter time.
		if (learnHistory == null) {
			learnHistory = new LearnHistory();
		}
		learnHistory.setEnterTime(new Date());
		learnHistory.setLearnTime(0);

		return SUCCESS;
	}

	/**
	 * Records time spent on a book and returns JSON holding the saved history id, so a later call
	 * can send that id back and update the same row.
	 */
	public String updateSituation() {
		// The signed-in user's own attendance of the learn, whatever id the request carries.
		attendLearnUser = enterLearnService.getAttendLearnUser(learnDto, getCurrentUser());
		if (attendLearnUser == null) {
			return ERROR;
		}
		if (learnHistory != null) {
			LearnHistory currentHistory = null;
			// With an id the stored history is used, and it must belong to this user's attendance
			// through its book situation, else ERROR; without an id the bound history is saved as
			// a new row.
			if (learnHistory.getLearnHistoryId() != null
					&& !"".equals(learnHistory.getLearnHistoryId())) {
				currentHistory = enterLearnService.get(
						learnHistory.getLearnHistoryId(), LearnHistory.class);
				if (!attendLearnUser.getAttendLearnUserId().equals(currentHistory.getLearnBookSituationId()
						.getAttendLearnUserId().getAttendLearnUserId())) {
					return ERROR;
				}
			} else {
				currentHistory = learnHistory;
			}
			//计算当前浏览时间
			Date enter = currentHistory.getEnterTime();
			Date exit = new Date();
			currentHistory.setExitTime(exit);
			
			// Whole minutes from entry to now, truncated: entering at 10:00:00 and exiting at
			// 10:02:45 gives 165000 ms / 60000 = 2.75, stored as 2. The stored enter time is not
			// reset, so repeated calls give the total since entry, not an increment.
			currentHistory
					.setLearnTime((int) ((exit.getTime() - enter
							.getTime()) / (60.0 * 1000)));
			
			LearnHistory lh = enterLearnService.saveLearnHistory(learnDto,
					attendLearnPhase, learnPhaseBook, law, currentHistory,
					attendLearnUser);
			Map m = new HashMap();
			m.put("learnHistoryId", lh.getLearnHistoryId());
			setResultData(m);
		}

		// Returned even when no history was bound, in which case no result data is set.
		return "json";
	}

	/**
	 * Lists the history rows of the bound book situation, newest exit first; null when it carries
	 * no id.
	 */
	public String learnHistory() {
		learnHistoryList = enterLearnService
				.getLearnHistoryList(learnBookSituation);
		return SUCCESS;
	}
}
