-- Creates the program's database, the test database and the program's user. Safe to run again.
CREATE DATABASE IF NOT EXISTS exam DEFAULT CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE DATABASE IF NOT EXISTS exam_test DEFAULT CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS 'exam'@'localhost' IDENTIFIED BY 'exam';
CREATE USER IF NOT EXISTS 'exam'@'127.0.0.1' IDENTIFIED BY 'exam';
GRANT ALL PRIVILEGES ON exam.* TO 'exam'@'localhost';
GRANT ALL PRIVILEGES ON exam_test.* TO 'exam'@'localhost';
GRANT ALL PRIVILEGES ON exam.* TO 'exam'@'127.0.0.1';
GRANT ALL PRIVILEGES ON exam_test.* TO 'exam'@'127.0.0.1';
FLUSH PRIVILEGES;
