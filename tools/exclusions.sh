#!/usr/bin/env bash
# Brings excluded-sources.txt to a fixed point: compiles the app module, adds every file of src/main/java
# that fails to compile (with its first error as the reason), and again, until the rest compiles.
# Files that compile now leave the list first (run with --retry-all to start from an empty list).
# usage: tools/exclusions.sh [--retry-all]     (after 'mvn -B install -DskipTests' has built the library modules)
set -uo pipefail
cd "$(dirname "$0")/.."
list=excluded-sources.txt
[ "${1:-}" = --retry-all ] && : > "$list"
for round in $(seq 1 40); do
  mvn -o -B ${MVN_FLAGS:-} compile -pl app > target-compile.log 2>&1 && { echo "round $round: compiles"; rm -f target-compile.log; exit 0; }
  new=$( { grep -oE '^\[ERROR\] file://[^ ]*/staged-java/[^:]+:[0-9]+:[0-9]+ .*' target-compile.log \
             | sed -E 's#^\[ERROR\] file://[^ ]*/staged-java/([^:]+):[0-9]+:[0-9]+ (.*)#\1\t\2#'
           grep -oE '^\[ERROR\] /[^ ]*/staged-java/[^:]+:\[[0-9,]+\] .*' target-compile.log \
             | sed -E 's#^\[ERROR\] /[^ ]*/staged-java/([^:]+):\[[0-9,]+\] (.*)#\1\t\2#'; } \
         | awk -F'\t' '!seen[$1]++ { r=$2; gsub(/[\t ]+/, " ", r); print "src/main/java/" $1 "\t" substr(r, 1, 100) }')
  [ -n "$new" ] || { echo "round $round: build fails outside src/main/java, see target-compile.log"; exit 1; }
  echo "round $round: $(echo "$new" | wc -l) more files excluded"
  echo "$new" >> "$list"
done
