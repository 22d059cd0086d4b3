#!/usr/bin/env python3
"""The gap list: compiles the whole tree (src/main/java, stubs/) and writes every error, grouped by file, to
target/gaps.txt, the files that show none to target/gaps-clean.txt, and a count per folder to the console.

Needs one `mvn compile` first (for target/classpath.txt, target/kotlinc.classpath and the generated R).
At most SLOTS whole-tree compiles run at a time on this machine (each takes a lock /tmp/control-gaps.N.lock).
Usage: tools/gaps.py [--kotlin-only] [--out FILE]   (--out: write the grouped errors there instead)
"""
import collections, fcntl, glob, os, re, subprocess, sys, time

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = f'{BASE}/target'
ERROR = re.compile(r'^(?:\[\w+\] )?(\S+?\.(?:kt|java)):(\d+):(?:\d+:)? error: (.*)$')


def errors_of(output):
    found = collections.defaultdict(list)
    for line in output.splitlines():
        m = ERROR.match(line.strip())
        if m:
            found[os.path.join(BASE, m.group(1))].append(f'{m.group(2)}: {m.group(3)}')
    return found


SLOTS = 3


def slot():
    """Waits for a free compile slot; returns (number, open lock file)."""
    while True:
        for n in range(SLOTS):
            lock = open(f'/tmp/control-gaps.{n}.lock', 'w')
            try:
                fcntl.flock(lock, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return n, lock
            except BlockingIOError:
                lock.close()
        time.sleep(5)


def compile_all(kotlin_only=False):
    n, lock = slot()
    try:
        return compile_in(n, kotlin_only)
    finally:
        lock.close()


def compile_in(n, kotlin_only):
    cp = f'{T}/classes:' + open(f'{T}/classpath.txt').read().strip()
    roots = [f'{BASE}/src/main/java', f'{BASE}/stubs', f'{T}/generated-sources/r']
    kotlinc = open(f'{T}/kotlinc.classpath').read().strip()
    plugin = next(p for p in cp.split(':') if 'kotlin-compose-compiler-plugin' in p)
    out = f'{T}/gaps-classes-{n}'
    run = subprocess.run(['java', '-Xmx' + os.environ.get('GAPS_MEMORY', '6g'), '-cp', kotlinc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                          '-d', out, '-jvm-target', '17', '-no-stdlib', '-no-reflect', '-nowarn', '-Xjvm-default=all',
                          f'-Xplugin={plugin}', '-classpath', cp] + roots, capture_output=True, text=True, cwd=BASE)
    found = errors_of(run.stdout + run.stderr)
    if run.returncode and not found:
        sys.exit('kotlinc failed without file errors:\n' + (run.stdout + run.stderr)[-3000:])
    if not kotlin_only:
        java = [f for r in roots[:2] for f in glob.glob(r + '/**/*.java', recursive=True)]
        with open(f'{T}/gaps-java-{n}.txt', 'w') as f:
            f.write('\n'.join(java))
        run = subprocess.run(['javac', '-J-Xmx8g', '-d', f'{T}/gaps-java-classes-{n}', '-proc:none', '-nowarn',
                              '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-cp', f'{out}:{cp}:{T}/generated-sources/r',
                              f'@{T}/gaps-java-{n}.txt'], capture_output=True, text=True, cwd=BASE)
        for path, errs in errors_of(run.stdout + run.stderr).items():
            found[path] += errs
    return found


def main():
    found = compile_all('--kotlin-only' in sys.argv)
    src = f'{BASE}/src/main/java/'
    files = sorted(f for r in (src, f'{BASE}/stubs/') for f in glob.glob(r + '**/*.*', recursive=True)
                   if f.endswith(('.kt', '.java')))
    with open(f'{T}/gaps.txt.tmp', 'w') as f:
        for path in sorted(found):
            f.write(f'== {os.path.relpath(path, BASE)} ({len(found[path])})\n' + ''.join(f'  {e}\n' for e in found[path]))
    with open(f'{T}/gaps-clean.txt.tmp', 'w') as f:
        # javac did not run with --kotlin-only, so no Java file is known to be clean then
        f.write(''.join(os.path.relpath(p, src if p.startswith(src) else BASE) + '\n' for p in files
                        if p not in found and not ('--kotlin-only' in sys.argv and p.endswith('.java'))))
    os.replace(f'{T}/gaps.txt.tmp', sys.argv[sys.argv.index('--out') + 1] if '--out' in sys.argv else f'{T}/gaps.txt')
    os.replace(f'{T}/gaps-clean.txt.tmp', f'{T}/gaps-clean.txt')
    per_folder = collections.Counter()
    for path, errs in found.items():
        per_folder[os.path.dirname(os.path.relpath(path, src if path.startswith(src) else BASE))] += len(errs)
    for folder, n in sorted(per_folder.items()):
        print(f'{n:7}  {folder}')
    total = sum(per_folder.values())
    print(f'{total:7}  errors in {len(found)} of {len(files)} files (target/gaps.txt)')


if __name__ == '__main__':
    main()
