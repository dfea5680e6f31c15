#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars: its classes onto the class path (androidx.test's
# monitor onto the test class path), its res/ and package into one aapt run that makes R for the app
# and every package, and the binary resources that Robolectric loads.
set -e
framework_res=$1
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=()
packages=(com.elrolor.hdbaselibrary)
for aar in $t/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "../$(basename "$aar")")
  out=$t/classes
  case $aar in */monitor-*) out=$t/test-classes;; esac
  if [ -f "$d/classes.jar" ]; then (cd "$out" && jar xf "$OLDPWD/$d/classes.jar" && rm -rf META-INF); fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I "$framework_res" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_
