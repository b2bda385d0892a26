#!/bin/sh
# Unpacks the AARs that Maven copied into target/aar: their classes into target/classes (the test
# AARs' into target/test-aar-classes) and their res for aapt, which makes R into target/r.
set -e
cd "$(dirname "$0")/.."
t=$PWD/target
mkdir -p "$t/classes" "$t/test-aar-classes" "$t/r"
res="-S src/main/res"
for a in "$t"/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  case $d in
    */androidx.test.*) (cd "$t/test-aar-classes" && unzip -qo "$d/classes.jar") ;;
    *) (cd "$t/classes" && unzip -qo "$d/classes.jar") && if [ -d "$d/res" ]; then res="$res -S $d/res"; fi ;;
  esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/r" -F "$t/app.ap_" \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:android.support.v7.recyclerview:com.lsjwzh.widget.recyclerviewpager:com.tencent.bugly.beta
