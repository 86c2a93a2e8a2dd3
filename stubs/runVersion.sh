#!/bin/sh
# Stand-in for the user's runVersion.sh, which runs the program under test (not part of CFL).
# Reads testcase.txt beside itself, one test a line (values separated by spaces), and writes
# output.txt beside itself: "k,pass" or "k,fail" for line k. The stand-in program fails when the
# first two values are equal.
dir=$(dirname "$0")
awk '{ print NR "," ($1 == $2 ? "fail" : "pass") }' "$dir/testcase.txt" > "$dir/output.txt"
