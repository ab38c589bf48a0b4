#!/bin/bash
# 1) unpacks every AAR that dependency:copy-dependencies put in target/aar-files into target/aar/<name>/
#    and the AAR's classes (classes.jar, libs/*.jar) into target/classes, which is on javac's and surefire's class path;
# 2) builds R.java (app package + every AAR package) and a binary resources apk with Debian's aapt (v1);
# 3) copies src/main/java without the files named in build-excludes.txt to <build dir>/src-included (the compiled sources);
# 4) tells Robolectric where they are (binary-resources mode).
# usage: android-prep.sh <project basedir> <build dir> <R package> [framework res apk/jar for aapt -I]
set -euo pipefail
B=$1; T=$2; PKG=$3
mkdir -p "$T/aar" "$T/classes"
rm -rf "$T/src-included"; mkdir -p "$T/src-included"
grep -v '^#' "$B/build-excludes.txt" | sed '/^[[:space:]]*$/d' > "$T/build-excludes.patterns"
tar -C "$B/src/main/java" -cf - --exclude-from="$T/build-excludes.patterns" . | tar -C "$T/src-included" -xf -
ROOT=$(git -C "$B" rev-list --max-parents=0 HEAD 2>/dev/null | tail -1 || true)
if [ -n "$ROOT" ]; then
  ALL=$(git -C "$B" ls-tree -r --name-only --full-name "$ROOT" -- src/main/java | grep -c '\.java$' || true)
  IN=$(git -C "$B" ls-tree -r --name-only "$ROOT" -- src/main/java | sed 's#^src/main/java/##' | while read -r f; do [ -f "$T/src-included/$f" ] && echo; done | wc -l)
  echo "[melvora] compiling $IN of the first commit's $ALL classes in $(basename "$B") (the rest are in build-excludes.txt)"
fi
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d="$T/aar/$n"
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then python3 "$(dirname "$0")/aar-res-fix.py" "$d/res"; fi
  touch "$d/.done"
done
FW=${4:-/usr/share/android-framework-res/framework-res.apk}
S=(-S "$B/src/main/res"); P=()
for d in "$T"/aar/*/; do
  # The old support library's AARs give no res (they redefine androidx's attributes of the same
  # names); their R classes are made from the same merged resources.
  case "$(basename "$d")" in com.android.support.*) ;; *) [ -d "$d/res" ] && S+=(-S "${d%/}/res") ;; esac
  if [ -s "$d/R.txt" ]; then
    P+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
EXTRA=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${S[@]}" -I "$FW" \
  --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=$PKG
EOP
