#!/usr/bin/env bash
# Run by Maven before compiling (arg: the local repository): fetches the AARs of aars.txt into target/classes,
# compiles all resources with Debian's aapt under R.java's ids, and tells Robolectric where they are.
set -euo pipefail
T=$PWD/target A=$PWD/target/aar fw=/usr/share/android-framework-res/framework-res.apk
if [ ! -f $A/done ]; then
  mkdir -p $A/x $T/classes
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
    grep -v '^#' aars.txt | awk '{for (i = 2; i <= NF; i++) { split($i, a, ":"); print "<dependency><groupId>"$1"</groupId><artifactId>"a[1]"</artifactId><version>"a[2]"</version><type>"a[3]"</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" }}'
    echo '</dependencies></project>'; } > $A/pom.xml
  mvn -B -q -f $A/pom.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies -DoutputDirectory=$A/lib
  for f in $A/lib/*; do
    n=$(basename ${f%.*})
    if [[ $f == *.aar ]]; then
      unzip -qo $f -d $A/x/$n
      for j in $A/x/$n/classes.jar $A/x/$n/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes; done
    else unzip -qo $f -d $T/classes; fi
  done
  # framework attributes newer than aapt's API 29
  javap -constants -cp $1/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar \
    'android.R$attr' | sed -n 's/.* int \(\w*\) = \([0-9]*\);/\1 \2/p' > $A/attrs.txt
  aapt dump resources $fw | sed -n 's/.* android:^\?attr\(-private\)\?\/\(\w*\):.*/\2/p' > $A/known.txt
  touch $A/done
fi
rm -rf $T/res $T/extra $T/gen && mkdir -p $T/gen
(cd $T && python3 ../fixres.py ../src/main/java/id/selnevio/link/R.java)
aapt package -f -x -M $T/extra/AndroidManifest.xml -S $T/extra/res -I $fw -F $T/android-extra.apk
pkgs=$(for m in $A/x/*/AndroidManifest.xml; do [ -s ${m%/*}/R.txt ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' $m; done | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $fw -I $T/android-extra.apk \
  -S src/main/res $(printf -- '-S %s ' $T/res/*) --extra-packages $pkgs -J $T/gen -F $T/resources.apk 2> >(grep -v ResourceType >&2)
rm $T/gen/id/selnevio/link/R.java
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=id.selnevio.link\n' \
  $PWD/src/main/AndroidManifest.xml $T/resources.apk > $T/test-classes/com/android/tools/test_config.properties
