#!/usr/bin/env bash
# Copies src/main/java into the build, less the files that excluded-sources.txt lists
# (one path a line, then its reason; '#' starts a comment). kotlinc and javac compile the copy.
# usage: stage-sources.sh <project root> <staged dir>
set -euo pipefail
root=$1; staged=$2
rm -rf "$staged"; mkdir -p "$(dirname "$staged")"
cp -al "$root/src/main/java" "$staged" 2>/dev/null || cp -a "$root/src/main/java" "$staged"
n=0
while read -r path _; do
  case "$path" in ''|'#'*) continue ;; esac
  rm -f "$staged/${path#src/main/java/}"; n=$((n + 1))
done < "$root/excluded-sources.txt"
echo "staged $(find "$staged" -name '*.kt' -o -name '*.java' | wc -l) sources ($n excluded)"
