<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>考试培训系统</title></head><body>
<h2>考试培训系统</h2>
<p><a href="signin">登录</a>（当前用户 ID：<%= session.getAttribute("currentUserId") == null ? "未登录" : session.getAttribute("currentUserId") %>）</p>
<ul>
    <li><a href="industry/industry_main.action">行业分类</a></li>
    <li><a href="law/lawClass_main.action">知识库分类</a></li>
    <li><a href="law/law_main.action">知识点</a></li>
    <li><a href="question/questionCategory_main.action">题库分类</a></li>
    <li><a href="question/question_main.action">题库管理</a></li>
    <li><a href="errorAnalysis/errorAnalysis_main.action">错题分析（按题目）</a></li>
    <li><a href="errorAnalysis/errorAnalysis_categoryMain.action">错题分析（按题库）</a></li>
    <li><a href="examrole/examRole_main.action">考试角色</a></li>
    <li><a href="paper/paper_list.action">试卷管理</a></li>
    <li><a href="exam/examination_main.action">考试管理</a></li>
    <li><a href="phase/learnPhase_list.action">学习阶段</a></li>
    <li><a href="learn/learn_list.action">发起学习</a></li>
    <li><a href="join/join_list.action">我的考试</a></li>
    <li><a href="join/simulation_list.action">模拟考试</a></li>
    <li><a href="join/free_startExam.action">自由练习</a></li>
    <li><a href="situation/enterLearn_list.action">我的培训</a></li>
    <li><a href="video/videoTrain_play.action">培训视频</a></li>
    <li><a href="statistic/statistic_examCountByExamRole.action">考试角色人数</a>（<a href="statistic/statistic_examCountByExamRoleSelf.action">本单位管理范围</a>）</li>
    <li><a href="statistic/statistic_examHistory.action">历次考试结果</a>（<a href="statistic/statistic_examHistoryDept.action">本单位所建考试</a>，<a href="statistic/statistic_myPaper.action">我的试卷</a>）</li>
    <li><a href="statistic/statistic_examTimesByOrgan.action">各单位所建考试数</a></li>
    <li><a href="statistic/statistic_main.action">按区划统计考试</a></li>
    <li><a href="statistic/statistic_examCountByOrgan.action">按单位统计报名</a></li>
    <li><a href="statistic/statistic_examCountByRole.action">按考试角色统计报名</a></li>
</ul>
</body></html>
