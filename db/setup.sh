#!/usr/bin/env bash
# Makes sure MariaDB runs on this machine (installing it from Debian's packages where it is
# missing), then creates the databases exam and exam_test and the user exam/exam.
set -e
cd "$(dirname "$0")"
if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
	apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server
fi
if ! mysqladmin -uroot --silent ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
	start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd
	for i in $(seq 1 30); do mysqladmin -uroot --silent ping >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -uroot < setup.sql
