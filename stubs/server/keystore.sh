#!/usr/bin/env bash
# Build step (Maven's generate-test-resources) for the content-server stand-in (stubs/server):
# makes its self-signed certificate with every host of stubs/server/hosts as a subjectAltName,
# in target/stubserver/server.p12 (the server's key) and target/stubserver/truststore.p12 (the
# certificate alone, which the test JVM trusts through -Djavax.net.ssl.trustStore), and
# target/stubserver/hosts (-Djdk.net.hosts.file): the hosts on a loopback address of this checkout's
# own, so that the test runs of two checkouts on one machine don't wait for each other's port.
set -euo pipefail
cd "$(dirname "$0")/../.."
HOSTS=stubs/server/hosts OUT=target/stubserver PASS=stubserver
quiet() { local out; out=$("$@" 2>&1) || { echo "$out" >&2; return 1; }; }
[ "$OUT/hosts" -nt "$HOSTS" ] && [ "$OUT/truststore.p12" -nt "$0" ] && exit 0
rm -rf "$OUT" && mkdir -p "$OUT"
sum=$(pwd | cksum | cut -d' ' -f1)
sed "/ localhost$/!s/^127\.0\.0\.1 /127.0.$((sum % 250 + 1)).$((sum / 250 % 250 + 1)) /" "$HOSTS" > "$OUT/hosts"
san=$(sed 's/#.*//' "$HOSTS" | awk '{for (i = 2; i <= NF; i++) printf ",dns:%s", $i}')
quiet keytool -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stubserver \
    -ext "SAN=${san#,}" -keystore "$OUT/server.p12" -storetype PKCS12 -storepass $PASS -keypass $PASS
quiet keytool -exportcert -rfc -alias stubserver -keystore "$OUT/server.p12" -storepass $PASS -file "$OUT/server.cer"
quiet keytool -importcert -noprompt -alias stubserver -file "$OUT/server.cer" -keystore "$OUT/truststore.p12" \
    -storetype PKCS12 -storepass $PASS
