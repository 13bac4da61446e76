#!/usr/bin/env python3
"""Adds to build/excluded.txt each source file that fails to compile, until the build compiles.

Run from the project's root after a change: python3 build/refresh-excluded.py [--retry]
--retry first takes every file back in (all but the pieces such as A.2.kt and the lines with a comment,
which name a class whose one copy stands in another file), then excludes again.
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'excluded.txt')
ERR = re.compile(r'^\[ERROR\] .*?/target/src-included/(\S+?\.(?:kt|java))(?::| )')


def read():
    return [l.strip() for l in open(LIST, encoding='utf-8') if l.strip() and not l.startswith('#')]


def path(line):
    return line.split('#')[0].strip()


def write(paths):
    with open(LIST, 'w', encoding='utf-8') as f:
        f.write('# Files of src/main/java that the build leaves out because they do not compile yet.\n')
        f.write('# Kept by build/refresh-excluded.py; the README says why each group stays out.\n')
        kept = {path(p): p for p in paths if '#' in p}
        for p in sorted({path(p) for p in paths}):
            f.write(kept.get(p, p) + '\n')


if __name__ == '__main__':
    paths = read()
    if '--retry' in sys.argv:
        paths = [p for p in paths if '#' in p or re.search(r'\.2\.(kt|java)$', p)]
        write(paths)
    while True:
        out = subprocess.run(['mvn', '-B', '-o', '-q', 'clean', 'compile'], cwd=ROOT, capture_output=True, text=True).stdout
        bad = {m.group(1) for m in map(ERR.match, out.splitlines()) if m}
        if not bad:
            if 'BUILD FAILURE' in out or '[ERROR]' in out:
                print(out[-4000:])
                sys.exit(1)
            break
        paths += sorted(bad)
        write(paths)
        print('excluded %d more, %d in all' % (len(bad), len({path(p) for p in paths})), flush=True)
