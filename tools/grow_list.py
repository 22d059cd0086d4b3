#!/usr/bin/env python3
"""Adds to build/compiled.list every file that now compiles: runs the gap list (tools/gaps.py), adds the files
that show no error, then compiles the list with Maven and takes out each file that fails, until it compiles.
Usage: tools/grow_list.py [--reuse]   (--reuse: take target/gaps-clean.txt from the last gap list)
Holds /tmp/control-mvn.lock throughout: run other Maven builds here under the same lock
(`flock /tmp/control-mvn.lock mvn ...`).
"""
import fcntl, os, re, subprocess, sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = f'{BASE}/build/compiled.list'
STAGED = re.compile(r'target/staged/(\S+?\.(?:kt|java))[:\[]')


def main():
    if '--reuse' not in sys.argv:
        subprocess.run([sys.executable, f'{BASE}/tools/gaps.py'], check=True)
    lock = open('/tmp/control-mvn.lock', 'w')
    fcntl.flock(lock, fcntl.LOCK_EX)  # from here the list and target/ are this run's alone
    listed = [l.strip() for l in open(LIST) if l.strip()]
    clean = [l.strip() for l in open(f'{BASE}/target/gaps-clean.txt') if l.strip()]
    files = sorted(set(listed) | set(clean))
    while True:
        open(LIST, 'w').write(''.join(f + '\n' for f in files))
        run = subprocess.run(['mvn', '-B', 'compile'], cwd=BASE, capture_output=True, text=True)
        if not run.returncode:
            break
        failing = {m.group(1) for line in run.stdout.splitlines() if 'error' in line.lower() or 'ERROR' in line
                   for m in [STAGED.search(line)] if m}
        failing |= {'stubs/' + f for f in failing}  # listed stubs/ files are staged without that folder
        if not failing & set(files):
            sys.exit('the build fails outside the listed files:\n' + run.stdout[-3000:])
        files = [f for f in files if f not in failing]
        print(f'took out {len(failing)}: {" ".join(sorted(failing))[:500]}')
    added = sorted(set(files) - set(listed))
    print(f'{len(files)} files on the list, {len(added)} added' + ''.join(f'\n  + {f}' for f in added))


if __name__ == '__main__':
    main()
