#!/bin/sh
# Readies what the compilers take. The copies of the sources in target/main-src drop the decompiled
# @kotlin.Metadata of Java files, which would make kotlinc take those Java classes for Kotlin ones
# of another name. Then the AARs that Maven copied into target/aars are unpacked: their classes go
# onto target/classes, their res/ folders and manifest packages go to aapt, which makes the R
# classes and the binary resources.
set -e
T=target
grep -rl --include='*.java' 'Metadata(' $T/main-src | xargs -r perl -0pi -e \
  's/\@(?:kotlin\.)?Metadata\((?:[^()"]++|"(?:[^"\\]++|\\.)*+")*+\)//g'
rm -rf $T/aar
mkdir -p $T/aar $T/classes $T/generated-sources/r
res=""
pkgs="com.aoe.mm_lib:com.ads"
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'
  done
  [ -d "$d/res" ] && res="$res -S $d/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$pkgs" -F $T/resources.ap_
