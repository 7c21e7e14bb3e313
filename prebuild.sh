#!/bin/sh
# Android pre-build, run by exec-maven-plugin in generate-sources (cwd = project dir).
# Needs Debian packages: aapt android-framework-res unzip; keytool from the JDK.
set -eu
T=target
GEN=$T/generated-sources/r
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "prebuild.sh: $tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
rm -rf "$GEN" "$T/aar-x" && mkdir -p "$GEN" "$T/aar-x" "$T/classes" "$T/test-classes"

# 1. App resources -> R.java (compiled by Maven) + binary resource package (Robolectric reads it,
#    see src/test/resources/com/android/tools/test_config.properties).
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$GEN" -F "$T/resources.ap_"

# 2. classes.jar of each AAR (copied by maven-dependency-plugin) -> an output dir Maven already has
#    on the class path: compile/runtime AARs -> target/classes, test AARs -> target/test-classes.
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for a in "$T"/aar/$scope/*.aar; do
    [ -f "$a" ] || continue
    unzip -p "$a" classes.jar > "$T/aar-x/classes.jar"
    unzip -qo "$T/aar-x/classes.jar" -d "$dest"
  done
done

# 3. R classes for AAR packages from their R.txt (library code reads androidx.core.R$id.*,
#    com.bumptech.glide.R$id.glide_custom_view_target_tag, ...). Each distinct type/name gets one
#    id from 0x7e000001 up: unique, non-zero, usable as a View tag key. AAR res/ is NOT compiled.
for a in "$T"/aar/main/*.aar; do
  [ -f "$a" ] || continue
  unzip -p "$a" R.txt > "$T/aar-x/R.txt" 2>/dev/null || continue
  [ -s "$T/aar-x/R.txt" ] || continue
  echo "@pkg $(unzip -p "$a" AndroidManifest.xml | sed -n 's/.*package="\([^"]*\)".*/\1/p' | head -n 1)"
  sort -s -k2,2 "$T/aar-x/R.txt"
done | awk -v gen="$GEN" '
  function finish() { if (out != "") { if (cls != "") print "  }" > out; print "}" > out; close(out) } }
  $1 == "@pkg" { finish(); p = $2; gsub(/\./, "/", p); system("mkdir -p " gen "/" p); out = gen "/" p "/R.java"; cls = ""
                 print "package " $2 ";\npublic final class R {" > out; next }
  { if ($2 != cls) { if (cls != "") print "  }" > out; cls = $2; print "  public static final class " cls " {" > out }
    if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); print "    public static int[] " $3 " = " v ";" > out }
    else if ($2 == "styleable") print "    public static int " $3 " = " $4 ";" > out
    else { k = $2 "/" $3; if (!(k in id)) id[k] = sprintf("0x%08x", 2113929216 + (++n)); print "    public static int " $3 " = " id[k] ";" > out } }
  END { finish() }'

# 4. TLS material for the stand-in HTTPS server (stubs/server); SAN = every host in stubs/hosts.
#    server.p12 is loaded by StubServer, truststore.p12 is -Djavax.net.ssl.trustStore (pom argLine).
if [ ! -f "$T/tls/truststore.p12" ]; then
  KEYTOOL=${JAVA_HOME:+$JAVA_HOME/bin/}keytool
  SAN=$(awk '/^[0-9]/ { printf "%sdns:%s", (n++ ? "," : ""), $2 }' stubs/hosts),ip:127.0.0.1
  mkdir -p "$T/tls"
  $KEYTOOL -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in \
    -ext SAN=$SAN -keystore "$T/tls/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
  $KEYTOOL -exportcert -alias stand-in -keystore "$T/tls/server.p12" -storepass changeit -file "$T/tls/server.crt"
  $KEYTOOL -importcert -noprompt -alias stand-in -file "$T/tls/server.crt" \
    -keystore "$T/tls/truststore.p12" -storetype PKCS12 -storepass changeit
fi
