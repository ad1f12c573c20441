#!/bin/bash
# Unpacks each AAR (classes into target/classes, res kept for aapt), writes the product's manifest and
# BuildConfig, then has Debian's aapt make the R classes and the resource apk from one resource table.
# $1: true for the life product (application id com.syvavex.app.life), false for the invest product.
set -e
cd "$(dirname "$0")"
life=${1:-false}
t=target; mkdir -p $t/classes $t/generated-sources/r/com/syvavex/app
res=(); pkgs=(com.syvavex.app com.syvavex.app.life com.common.lib)
for aar in $t/aar/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pkgs+=("$p")
done
# AARs that only the tests use (Robolectric's androidx.test): their classes go to the test classes.
mkdir -p $t/test-classes
for aar in $t/aar-test/*.aar; do
  [ -f "$t/aar/$(basename "$aar")" ] && continue
  d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/test-classes -x 'META-INF/*'
done
id=com.syvavex.app; [ "$life" = true ] && id=com.syvavex.app.life
sed "s/\(package\|category android:name\)=\"com.syvavex.app\"/\1=\"$id\"/" src/main/AndroidManifest.xml > $t/AndroidManifest.xml
cat > $t/generated-sources/r/com/syvavex/app/BuildConfig.java <<JAVA
package com.syvavex.app;

/** Written by build-res.sh for the product being built. */
public final class BuildConfig {
    public static final String APPLICATION_ID = "$id";
    public static final boolean IS_LIFE_VERSION = $life;
}
JAVA
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$id" | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M $t/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -F $t/resources.ap_ --extra-packages "$extra"
