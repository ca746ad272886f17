#!/usr/bin/env bash
# A stand-in for the servers the app talks to, written for this project: starts or stops the stand-in server
# (stubs/server, data in stubs/data) on 127.0.0.1 (http 9999 SOAP, https 443 NBA feed / control / images).
# Usage: bash stubs/standin.sh start|stop
# start makes target/standin/: hosts (for -Djdk.net.hosts.file), server.p12 (the server's key) and truststore.p12
# (password standin, for -Djavax.net.ssl.trustStore), both made once by keytool and reused; compiles the server into
# target/standin/classes, starts it in the background (pid in target/standin/server.pid, log target/standin/server.log)
# and waits until both ports answer.
set -euo pipefail
cd "$(dirname "$0")/.."
dir=target/standin
pidfile=$dir/server.pid
names="data.nba.net app-control.example media.fantasy.example"

running() {
    [ -f "$pidfile" ] && grep -qs StandIn "/proc/$(cat "$pidfile")/cmdline"
}

answers() {
    (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null
}

stop() {
    if running; then
        pid=$(cat "$pidfile")
        kill "$pid"
        for _ in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
        if kill -0 "$pid" 2>/dev/null; then kill -9 "$pid"; fi
        echo "stand-in stopped"
    fi
    rm -f "$pidfile"
}

start() {
    stop
    mkdir -p "$dir"
    echo "127.0.0.1 localhost $names" > "$dir/hosts"
    if [ ! -f "$dir/server.p12" ] || [ ! -f "$dir/truststore.p12" ]; then
        rm -f "$dir/server.p12" "$dir/truststore.p12" "$dir/server.cer"
        keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=data.nba.net" \
            -ext "SAN=dns:data.nba.net,dns:app-control.example,dns:media.fantasy.example" \
            -storetype PKCS12 -keystore "$dir/server.p12" -storepass standin -keypass standin
        keytool -exportcert -rfc -alias standin -keystore "$dir/server.p12" -storepass standin -file "$dir/server.cer"
        keytool -importcert -noprompt -alias standin -file "$dir/server.cer" \
            -storetype PKCS12 -keystore "$dir/truststore.p12" -storepass standin
    fi
    rm -rf "$dir/classes"
    javac -d "$dir/classes" stubs/server/*.java
    nohup java -cp "$dir/classes" StandIn "$PWD" > "$dir/server.log" 2>&1 &
    echo $! > "$pidfile"
    for _ in $(seq 150); do
        if ! kill -0 "$(cat "$pidfile")" 2>/dev/null; then
            echo "stand-in failed to start:" >&2; cat "$dir/server.log" >&2; rm -f "$pidfile"; exit 1
        fi
        if answers 9999 && answers 443; then
            echo "stand-in running (pid $(cat "$pidfile")), log $dir/server.log"
            return 0
        fi
        sleep 0.2
    done
    echo "stand-in did not answer in 30 s:" >&2; cat "$dir/server.log" >&2; stop; exit 1
}

case "${1:-}" in
    start) start ;;
    stop) stop ;;
    *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
