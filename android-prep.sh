#!/usr/bin/env bash
# Unpacks the classes of every AAR dependency into target/classes, links their resources and the
# app's with Debian's aapt (R classes and resources.ap_).
set -e
t=target
# The app's own classes are compiled afresh each time, so no class of a renamed declaration
# stays on the compile classpath.
rm -rf $t/classes/it $t/classes/stubs $t/test-classes/it && mkdir -p $t/aar $t/classes $t/generated-sources/r $t/res-apk
res=()
pkgs=()
for a in $t/aars/*.aar; do
  n=$(basename "$a" .aar)
  # An AAR is unpacked once; a later build of the same target reuses it.
  if [ ! -f $t/aar/$n.done ]; then
    mkdir -p $t/aar/$n && unzip -q -o "$a" -d $t/aar/$n
    [ -f $t/aar/$n/classes.jar ] && { unzip -q -o $t/aar/$n/classes.jar -d $t/classes -x 'META-INF/MANIFEST.MF' || true; }
    [ -d $t/aar/$n/res ] && find $t/aar/$n/res -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
    touch $t/aar/$n.done
  fi
  if [ -f $t/aar/$n/res/values/values.xml ] && [ -s $t/aar/$n/R.txt ]; then
    res+=(-S $t/aar/$n/res)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/$n/AndroidManifest.xml | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --extra-packages "$extra" -F $t/res-apk/resources.ap_
