#!/bin/bash
# Run by Maven in process-sources: unpacks the AARs that copy-dependencies left in target/aars, puts
# their classes in target/classes, makes R with Debian's aapt from src/main/res and the libraries'
# resources, and points Robolectric at the resource apk.
set -e
cd target
rm -rf aar gen && mkdir -p aar gen classes/com/android/tools
packages= ; res=
for a in aars/*.aar; do
    d=aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
    if [ -d "$d/res" ]; then
        # aapt v1 rejects <id>: write it as an id item
        [ -f "$d/res/values/values.xml" ] && sed -i 's/<id /<item type="id" /g' "$d/res/values/values.xml"
        res="$res -S $d/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res $res -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J gen -F r.apk
javac -nowarn -d classes $(find gen -name R.java)
echo "android_resource_apk=$PWD/r.apk" > classes/com/android/tools/test_config.properties
