#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources).
#
#   build/aapt.sh <basedir> <aar-list-file> [<test-aar-list-file>]
#
# <aar-list-file> is written by maven-dependency-plugin:build-classpath (includeTypes=aar,
# includeScope=runtime): the resolved .aar files, ':'-separated, in Maven's classpath order
# (direct deps first). <test-aar-list-file> is the same for includeScope=test; aars that are only
# in it (Robolectric's androidx.test:monitor, espresso-idling-resource) just get their classes.jar
# extracted into target/test-classes.
#
# For every aar: unzip it to target/aars/NNN-name/, extract its classes.jar (and libs/*.jar)
# into target/classes so javac and the test classpath see the library classes, normalise a few
# aapt2-only constructs in its res/ and add that res/ to aapt's -S list (as an overlay, after the
# app's own res; earlier -S wins).
#
# aapt (Debian's aapt v1) then builds ONE resource table for package com.belnenex.tangangq:
#   target/resources.ap_                      resource apk read by Robolectric
#   target/R.txt                              all symbols with their final ids
#   target/generated-sources/aapt/**/R.java   R for com.calbevik.common (all symbols) and, for
#                                             each aar with a non-empty R.txt, an R class in the
#                                             aar's package with that aar's symbols
# The app's own R (com.belnenex.tangangq.R) is hand-written in src/main/java and is NOT
# generated (--custom-package moves aapt's R to com.calbevik.common); the ids agree because
# src/main/res/values/public.xml pins every app resource to the hand-written id.
set -euo pipefail

BASEDIR=${1:?basedir}
AAR_LIST=${2:?aar list file}
TEST_AAR_LIST=${3:-}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
CUSTOM_PACKAGE=${CUSTOM_PACKAGE:-com.calbevik.common}
MIN_SDK=${MIN_SDK:-21}
TARGET_SDK=${TARGET_SDK:-28}
MANIFEST=${MANIFEST:-src/main/AndroidManifest.xml}

cd "$BASEDIR"
T=target
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$T/aars" "$T/generated-sources/aapt"
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/aapt"

RES_ARGS=(-S src/main/res)
declare -A LIB_R=()      # package -> R.txt files of the aars with that package
declare -A IN_MAIN=()
n=0
mapfile -t AARS < <(tr ':' '\n' < "$AAR_LIST")
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  IN_MAIN[$aar]=1
  n=$((n + 1))
  name=$(basename "$aar" .aar)
  dir=$(printf '%s/aars/%03d-%s' "$T" "$n" "$name")
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt2-only syntax that aapt v1 rejects (done on the unpacked copy, never in ~/.m2):
    #  * <id name="x"/>                       -> <item type="id" name="x"/>
    #  * <attr format=".." name="android:x"/> -> <attr name="android:x"/> (v1: "already defined")
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -E -i \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    #  * forward references "@id/x" in layouts (aapt2 resolves them, v1 doesn't) -> "@+id/x"
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    RES_ARGS+=(-S "$dir/res")
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # an R class is only needed for libraries that have symbols (non-empty R.txt)
    if [ -n "$pkg" ] && [ "$pkg" != "$CUSTOM_PACKAGE" ] && [ -s "$dir/R.txt" ]; then
      LIB_R[$pkg]+="$dir/R.txt "
    fi
  fi
done
# test-only aars: classes only
if [ -n "$TEST_AAR_LIST" ]; then
  mkdir -p "$T/test-classes"
  mapfile -t TEST_AARS < <(tr ':' '\n' < "$TEST_AAR_LIST")
  for aar in "${TEST_AARS[@]}"; do
    [ -n "$aar" ] || continue
    [ -z "${IN_MAIN[$aar]:-}" ] || continue
    dir="$T/aars/test-$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$T/test-classes" -x 'META-INF/*' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
    done
  done
fi

ASSET_ARGS=()
[ -d src/main/assets ] && ASSET_ARGS=(-A src/main/assets)

aapt package -f --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" \
  ${ASSET_ARGS[@]+"${ASSET_ARGS[@]}"} \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  -m -J "$T/generated-sources/aapt" \
  --custom-package "$CUSTOM_PACKAGE" \
  --output-text-symbols "$T" \
  -F "$T/resources.ap_"

# R classes for the libraries: like AGP, each library R only holds the symbols listed in the
# library's own R.txt, with the FINAL ids from this app's table (target/R.txt). (aapt's own
# --extra-packages works too, but writes the full ~5000-field R for every package: 38 files,
# 74 MB of source, ~9 s more aapt step and ~13 s more javac.)
for pkg in "${!LIB_R[@]}"; do
  out="$T/generated-sources/aapt/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" -v lib="${LIB_R[$pkg]}" '
    FNR == NR { full[$2 " " $3] = $0; next }
    {
      key = $2 " " $3
      if (key in seen) next
      seen[key] = 1
      if (!(key in full)) { miss++; next }   # e.g. symbols of an older appcompat the lib was built against
      n = split(full[key], f, " ")
      val = full[key]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val)
      if (!(f[2] in body)) order[++nt] = f[2]
      body[f[2]] = body[f[2]] "        public static final " f[1] " " f[3] " = " val ";\n"
    }
    END {
      print "/* generated by build/aapt.sh from target/R.txt and " lib "- do not edit */"
      print "package " pkg ";\n\npublic final class R {\n    private R() {}"
      for (i = 1; i <= nt; i++) printf "\n    public static final class %s {\n        private %s() {}\n%s    }\n", order[i], order[i], body[order[i]]
      print "}"
      if (miss) printf "aapt.sh: %s: %d symbol(s) of its R.txt are not in the final table (dropped)\n", pkg, miss > "/dev/stderr"
    }' "$T/R.txt" ${LIB_R[$pkg]} > "$out"
done
# Safety net: every field of the hand-written app R that the table has must equal its id there.
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)
APP_R=${APP_R:-src/main/java/${APP_PACKAGE//.//}/R.java}
if [ -f "$APP_R" ]; then
  awk -v rjava="$APP_R" '
    function norm(x) { gsub(/[ \t\r\n]/, "", x); return tolower(x) }
    FNR == NR { if ($1 == "int" || $1 == "int[]") { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); tab[$2 " " $3] = norm(v) } next }
    /^[ \t]*(public[ \t]+)?(static[ \t]+)?(final[ \t]+)?class[ \t]+[A-Za-z_0-9]+/ {
      c = $0; sub(/^.*class[ \t]+/, "", c); sub(/[^A-Za-z_0-9].*$/, "", c); cls = c; next }
    acc != "" || /static[ \t]+final[ \t]+int/ {
      acc = acc " " $0
      if (acc !~ /;/) next
      line = acc; acc = ""
      if (line !~ /=/) next
      name = line; sub(/[ \t]*=.*$/, "", name); sub(/^.*[ \t]/, "", name)
      val = line; sub(/^[^=]*=/, "", val); sub(/;.*$/, "", val)
      # R.java also lists resources that are not shipped (junk_* and unused ones): only the
      # entries that the table has are compared, and a differing id fails the build.
      if (!((cls " " name) in tab)) next
      checked++
      if (tab[cls " " name] != norm(val)) { printf "%s: R.%s.%s = %s but aapt assigned %s\n", rjava, cls, name, norm(val), tab[cls " " name]; bad++ }
    }
    END {
      if (bad) { printf "hand-written R does not match the resource table (%d of %d fields): fix public.xml/ids.xml\n", bad, checked; exit 1 }
      printf "aapt.sh: %s matches the resource table (%d fields)\n", rjava, checked
    }' "$T/R.txt" "$APP_R" >&2
fi

echo "aapt: $((${#RES_ARGS[@]} / 2)) res dirs -> $T/resources.ap_; R: $CUSTOM_PACKAGE (full) + ${#LIB_R[@]} library R classes"
