#!/bin/sh
# Called by Maven (generate-sources) after the AARs were copied to target/aars/*.aar.
# 1. puts every AAR's classes.jar (and libs/*.jar) on the class path by unpacking it into target/classes
# 2. runs Debian's aapt over src/main/res + every AAR's res/ -> target/generated-sources/r/**/R.java and target/app.ap_
set -eu
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "needs: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p target/classes target/generated-sources/r
RES="" PKGS=""
for a in target/aars/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d target/classes
  done
  if [ -d "$d"/res ]; then   # only libraries with res/ use their R class
    RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml | head -n1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res $RES --extra-packages "${PKGS#:}" \
  -J target/generated-sources/r -F target/app.ap_
