#!/bin/sh
# Stand-in for the user's runCoverage.sh, which collects the coverage of each test (not part of
# CFL). Writes a gcov/ folder into the version folder named by the first line of config.txt beside
# itself: for line k of testcase.txt, testk.gcov, one covered line per value of the test.
dir=$(dirname "$0")
out="$dir/$(head -n 1 "$dir/config.txt")/gcov"
mkdir -p "$out"
awk -v out="$out" '{ f = out "/test" NR ".gcov"; for (i = 1; i <= NF; i++) print i ": " $i > f; close(f) }' "$dir/testcase.txt"
