#!/bin/bash
# Stand-in for the SIR120 device (not the real device): a pseudo-terminal linked at
# /dev/tty.SLAB_USBtoUART that waits for a reader, sends the lines of FILE, then hangs up.
# Usage: stubs/sir120.sh FILE
exec socat PTY,link=/dev/tty.SLAB_USBtoUART,raw,echo=0,wait-slave SYSTEM:"cat '$1'; sleep 1"
