-- The first rows the code expects (fixed ids). Applied at every start after the schema update;
-- INSERT IGNORE leaves rows that are already there untouched.
CREATE TABLE IF NOT EXISTS sys_department (DEPARTMENT_ID varchar(32) NOT NULL PRIMARY KEY, DEPARTMENT_NAME varchar(255));

INSERT IGNORE INTO sys_district (DISTRICT_CODE, DISTRICT_NAME, LAYER) VALUES ('1', '本市', '1');

INSERT IGNORE INTO sys_industry (industry_code, industry_name, layer, pid) VALUES ('1', '行业分类', '1', NULL);
INSERT IGNORE INTO sys_industry (industry_code, industry_name, layer, pid) VALUES ('2', '行政机关', '1000', '1');
INSERT IGNORE INTO sys_industry (industry_code, industry_name, layer, pid) VALUES ('3', '企事业单位', '1001', '1');

INSERT IGNORE INTO sys_organ (ORGAN_ID, ORGAN_NAME, PARENT_ID, SORT, LAYER, DISTRICT_CODE, INDUSTRY_CODE, ORGAN_TYPE) VALUES ('1', '市安全生产监督管理局', NULL, 1, '1', '1', '2', 0);

INSERT IGNORE INTO sys_user (USER_ID, USER_NAME, STATUS, ORGAN_ID) VALUES ('1', 'admin', 1, '1');
INSERT IGNORE INTO sys_department (DEPARTMENT_ID, DEPARTMENT_NAME) VALUES ('1', '办公室');
INSERT IGNORE INTO sys_user_info (USER_INFO_ID, USER_ID, ORGAN_ID, NAME, DUTY, SEX, DEPARTMENT_ID) VALUES ('1', '1', '1', '管理员', '管理员', '男', '1');

INSERT IGNORE INTO ex_question_type (question_type_id, question_type_value, question_type_name) VALUES ('1', 1, '单选题');
INSERT IGNORE INTO ex_question_type (question_type_id, question_type_value, question_type_name) VALUES ('2', 2, '多选题');
INSERT IGNORE INTO ex_question_type (question_type_id, question_type_value, question_type_name) VALUES ('3', 3, '判断题');
INSERT IGNORE INTO ex_question_type (question_type_id, question_type_value, question_type_name) VALUES ('4', 4, '填空题');

INSERT IGNORE INTO ex_question_category (QUESTION_CATEGORY_ID, QUESTION_CATEGORY_NAME, QUESTION_CATEGORY_TYPE, LAYER, PARENT, SORT, ENABLE) VALUES ('1', '题库', 0, '1000', NULL, 0, 1);
INSERT IGNORE INTO ex_question_category (QUESTION_CATEGORY_ID, QUESTION_CATEGORY_NAME, QUESTION_CATEGORY_TYPE, LAYER, PARENT, SORT, ENABLE) VALUES ('2', '基本题库', 1, '1000000', '1', 1, 1);
INSERT IGNORE INTO ex_question_category (QUESTION_CATEGORY_ID, QUESTION_CATEGORY_NAME, QUESTION_CATEGORY_TYPE, LAYER, PARENT, SORT, ENABLE) VALUES ('3', '行业题库', 2, '1000001', '1', 2, 1);
INSERT IGNORE INTO ex_question_category (QUESTION_CATEGORY_ID, QUESTION_CATEGORY_NAME, QUESTION_CATEGORY_TYPE, LAYER, PARENT, SORT, ENABLE) VALUES ('4', '人员题库', 3, '1000002', '1', 3, 1);

INSERT IGNORE INTO ex_law_class (LAW_CLASS_ID, LAW_CLASS_NAME, LAYER, PARENT_ID, SORT, TOP) VALUES ('1', '法律法规', '1', NULL, 0, 1);

-- law
INSERT IGNORE INTO sys_attachment (ATTACH_ID, HOST_ID, FILE_NAME, FILE_PATH) VALUES ('law_import_template', 'law_import_template_Id', '知识点导入模板.xls', 'law-import-template.xls');
-- paper
INSERT IGNORE INTO sys_attachment (ATTACH_ID, HOST_ID, FILE_NAME, FILE_PATH) VALUES ('paper_import_template', 'paper_import_template_Id', '试卷导入模板.xls', 'paper-import-template.xls');
-- question
INSERT IGNORE INTO sys_attachment (ATTACH_ID, HOST_ID, FILE_NAME, FILE_PATH) VALUES ('question_import_template', 'question_import_template_Id', '题目导入模板.xls', 'question_import_template.xls');
