#!/bin/sh
# Makes the certificate of the replacement servers (stubs/server/replacement) for every name in stubs/hosts:
# stubs/server.jks holds its key pair, stubs/truststore.jks the certificate the test JVM trusts,
# src/main/assets/srca.cer the same certificate for the app's MyCookieHttpClient. Run from the project root.
set -e
cd "$(dirname "$0")/.."
SAN=$(awk '$1 == "127.0.0.1" { printf "%sdns:%s", sep, $2; sep = "," }' stubs/hosts)
rm -f stubs/server.jks stubs/truststore.jks src/main/assets/srca.cer
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 36500 \
	-dname "CN=www.transit-app.example, O=replacement servers" -ext "SAN=$SAN,ip:127.0.0.1" \
	-keystore stubs/server.jks -storetype JKS -storepass changeit -keypass changeit
mkdir -p src/main/assets
keytool -exportcert -alias server -keystore stubs/server.jks -storepass changeit -file src/main/assets/srca.cer
keytool -importcert -noprompt -alias server -file src/main/assets/srca.cer \
	-keystore stubs/truststore.jks -storetype JKS -storepass changeit
