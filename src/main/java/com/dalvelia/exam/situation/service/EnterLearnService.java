/*
 * Service contract for the learner's side of learns: listing the learns a user attends, finding
 * their attendance, per-phase and per-book progress records, and the history of visits.
 * saveLearnHistory records a visit and updates progress.
 */
package com.dalvelia.exam.situation.service;

import com.dalvelia.exam.law.vo.Law;
import com.dalvelia.exam.learn.vo.AttendLearnPhase;
import com.dalvelia.exam.learn.vo.AttendLearnUser;
import com.dalvelia.exam.learn.vo.Learn;
import com.dalvelia.exam.phase.vo.LearnPhaseBook;
import com.dalvelia.exam.situation.dto.LearnDto;
import com.dalvelia.exam.situation.vo.LearnBookSituation;
import com.dalvelia.exam.situation.vo.LearnHistory;
import com.dalvelia.exam.situation.vo.LearnPhaseSituation;
import com.dalvelia.platform.base.service.GenericBasicService;
import com.dalvelia.platform.permission.user.domain.User;

import ec.common.PageSortModel;

import java.util.List;

public interface EnterLearnService extends GenericBasicService<Learn, String> {
	public List<Learn> getLearnPageList(LearnDto query, PageSortModel pageSort,
			User user);

	public List<AttendLearnPhase> getAttendLearnPhaseList(LearnDto learnDto);

	public AttendLearnUser getAttendLearnUser(LearnDto learnDto, User user);

	/**
	 * Persists one viewing span and rolls its effect up from book to phase to the whole
	 * attendance; returns the history passed in.
	 */
	public LearnHistory saveLearnHistory(LearnDto learnDto,
			AttendLearnPhase attendLearnPhase, LearnPhaseBook learnPhaseBook,
			Law law, LearnHistory learnHistory, AttendLearnUser attendLearnUser);

	public LearnPhaseSituation getLearnPhaseSituation(
			AttendLearnPhase attendLearnPhase, AttendLearnUser attendLearnUser);

	public LearnBookSituation getLearnBookSituation(
			LearnPhaseSituation learnPhaseSituation,
			LearnPhaseBook learnPhaseBook, AttendLearnUser attendLearnUser);

	public List<LearnHistory> getLearnHistoryList(
			LearnBookSituation learnBookSituation);

	/**
	 * Shortcut that wraps learnId in a LearnDto.
	 */
	public AttendLearnUser getAttendLearnUser(String learnId, User user);
	
	/**
	 * Counts the user's unfinished learns whose end time has not passed.
	 */
	public Long getEnterLearnCount(User user);
}
