// Phase generate-sources. Compiles the app's resources + those of every AAR with Debian's aapt (aapt1),
// writes R.java for the library packages only, and test_config.properties for Robolectric.
import groovy.io.FileType

def P = project.properties
def base = project.basedir
def T = new File(project.build.directory)
def aapt = P['aapt.exe'] ?: '/usr/bin/aapt'
def fwApk = P['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
def appPkg = P['android.package']
def manifestSrc = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def assets = new File(base, 'src/main/assets')
def work = new File(T, 'aapt'); work.deleteDir(); work.mkdirs()
def genDir = new File(T, 'generated-sources/aapt-r'); genDir.deleteDir(); genDir.mkdirs()

def run = { List cmd ->
  def p = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
  def out = p.inputStream.getText('UTF-8'); def rc = p.waitFor()
  [rc, out]
}

// ---- 1. copy the libraries' res/ (shallowest dependency first = highest overlay priority), filtered
//         for aapt1: things aapt2 accepts that aapt1 rejects, rewritten to what they mean.
def libs = new File(T, 'aar-res/libs.txt').readLines().findAll { it }
def libRes = []            // [key, dir]
def allXml = []
libs.each { key ->
  def src = new File(T, "aar-res/$key/res")
  if (!src.isDirectory() || !src.list()) return
  def dst = new File(work, "lib-res/$key")
  src.eachFileRecurse(FileType.FILES) { f ->
    def o = new File(dst, src.toPath().relativize(f.toPath()).toString()); o.parentFile.mkdirs()
    if (!f.name.endsWith('.xml')) { java.nio.file.Files.copy(f.toPath(), o.toPath()); return }
    def s = f.getText('UTF-8')
    if (f.parentFile.name.startsWith('values')) {
      // <id name="x"/>  ->  <item type="id" name="x"/>
      s = s.replaceAll(/<id\s+name="([^"]+)"\s*(\/>|>\s*<\/id>)/, '<item type="id" name="$1"/>')
      // <attr name="android:foo" format="..."/> in a styleable: the framework already defines it
      s = s.replaceAll(/(<attr\b[^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"/, '$1')
      s = s.replaceAll(/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]+")/, '$1$2')
      // <dimen name="x">30%</dimen>  ->  fraction-typed dimen item
      s = s.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
    }
    o.setText(s, 'UTF-8'); allXml << o
  }
  libRes << [key, dst]
}
// <macro name="m">v</macro> (aapt2 only): drop the definitions, substitute @macro/m by v
def macros = [:]
allXml.findAll { it.parentFile.name.startsWith('values') }.each { f ->
  def s = f.getText('UTF-8')
  if (!s.contains('<macro')) return
  (s =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { all, n, v -> macros[n] = v.trim() }
  f.setText(s.replaceAll(/(?s)\s*<macro\s+name="[^"]+"\s*>.*?<\/macro>/, ''), 'UTF-8')
}
5.times { macros.keySet().each { n -> macros[n] = macros[n].replaceAll(/@macro\/([\w.]+)/) { a, m -> macros[m] } } }
if (macros) allXml.each { f ->
  def s = f.getText('UTF-8')
  if (s.contains('@macro/')) f.setText(s.replaceAll(/@macro\/([\w.]+)/) { a, m -> macros[m] }, 'UTF-8')
}
// aapt1 cannot resolve a forward "@id/x" to a later "@+id/x", and checks <public type="id"> before it
// has read any layout: declare every "@+id" of each res dir up front (app: in an extra res dir)
def declareIds = { File dir, File outValues ->
  def plus = [] as Set, declared = [] as Set
  dir.eachFileRecurse(FileType.FILES) { f ->
    if (!f.name.endsWith('.xml')) return
    def s = f.getText('UTF-8')
    (s =~ /"@\+id\/([\w.]+)"/).each { plus << it[1] }
    (s =~ /<item\s+type="id"\s+name="([^"]+)"/).each { declared << it[1] }
    (s =~ /<item\s+name="([^"]+)"\s+type="id"/).each { declared << it[1] }
  }
  def add = (plus - declared).sort()
  if (add) { outValues.mkdirs()
    new File(outValues, 'aapt1_ids.xml').text = '<resources>\n' + add.collect { "  <item type=\"id\" name=\"$it\"/>\n" }.join() + '</resources>\n' }
  return !add.isEmpty()
}
libRes.each { key, dir -> declareIds(dir, new File(dir, 'values')) }
def extraRes = []
if (declareIds(appRes, new File(work, 'app-ids/values'))) extraRes << new File(work, 'app-ids')

// ---- 2. framework stub: public framework resources of API 30+ that the libraries use but the API-29
//         framework-res.apk lacks, with their real ids read from android-all's android.R (SDK 35).
def fw = [] as Set; def fwCount = [:]; def pending = null
def (drc, dump) = run([aapt, 'dump', 'resources', fwApk])
dump.eachLine { l ->
  def m = l =~ /^\s+type \d+ configCount=\d+ entryCount=(\d+)/
  if (m) { pending = m[0][1] as int; return }
  m = l =~ /spec resource 0x\w+ android:(\w+)\/(\S+):/
  if (m) { fw << "${m[0][1]}/${m[0][2]}".toString(); if (pending != null) { fwCount[m[0][1]] = pending; pending = null } }
}
def refs = [] as Set
def scanDirs = libRes.collect { it[1] } + [appRes]
scanDirs.each { d -> d.eachFileRecurse(FileType.FILES) { f ->
  if (!f.name.endsWith('.xml')) return
  def s = f.getText('UTF-8')
  (s =~ /@android:(\w+)\/([\w.]+)/).each { refs << "${it[1]}/${it[2]}".toString() }
  (s =~ /\?android:(?:attr\/)?([\w.]+)/).each { refs << "attr/${it[1]}".toString() }
  (s =~ /name="android:([\w.]+)"/).each { refs << "attr/${it[1]}".toString() }
  (s =~ /\sandroid:(\w+)\s*=/).each { refs << "attr/${it[1]}".toString() }
} }
def missing = (refs - fw).sort()
def androidAll = project.artifacts.find { it.artifactId == 'android-all' }.file
def cl = new URLClassLoader([androidAll.toURI().toURL()] as URL[], (ClassLoader) null)
def stubDir = new File(work, 'framework-stub')
def pub = [], defs = [], maxIdx = [:], unknown = []
missing.each { r ->
  def (type, name) = r.split('/')
  def id
  try { id = Class.forName('android.R$' + type, false, cl).getField(name.replace('.', '_')).getInt(null) } catch (Throwable e) { unknown << r; return }
  pub << String.format('  <public type="%s" name="%s" id="0x%08x"/>', type, name, id)
  maxIdx[type] = [(id >> 16) & 0xff, Math.max(maxIdx[type]?.getAt(1) ?: 0, id & 0xffff)]
  switch (type) {
    case 'attr': defs << "  <attr name=\"$name\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"; break
    case 'color': defs << "  <color name=\"$name\">#ff000000</color>"; break
    case 'dimen': defs << "  <dimen name=\"$name\">0dp</dimen>"; break
    case 'style': defs << "  <style name=\"$name\"/>"; break
    case 'string': defs << "  <string name=\"$name\">x</string>"; break
    case 'integer': defs << "  <integer name=\"$name\">0</integer>"; break
    case 'bool': defs << "  <bool name=\"$name\">false</bool>"; break
    default: defs << "  <item type=\"$type\" name=\"$name\">@null</item>"
  }
}
// pad each stub type to at least the framework's entry count (aapt1 sizes bag look-ups by the first package)
maxIdx.each { type, ti ->
  def n = fwCount[type] ?: 0
  if (ti[1] < n - 1) {
    pub << String.format('  <public type="%s" name="aapt1_stub_pad" id="0x01%02x%04x"/>', type, ti[0], n - 1)
    defs << (type == 'attr' ? '  <attr name="aapt1_stub_pad" format="integer"/>' : "  <item type=\"$type\" name=\"aapt1_stub_pad\">@null</item>")
  }
}
if (unknown) log.warn("aapt: android resources referenced but unknown to android-all too: $unknown")
def stubApk = null
if (pub) {
  new File(stubDir, 'res/values').mkdirs()
  new File(stubDir, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
  new File(stubDir, 'res/values/public.xml').text = '<resources>\n' + pub.join('\n') + '\n</resources>\n'
  new File(stubDir, 'res/values/stub.xml').text = '<resources>\n' + defs.join('\n') + '\n</resources>\n'
  stubApk = new File(work, 'framework-stub.apk')
  def (src, sout) = run([aapt, 'package', '-f', '-x', '-M', new File(stubDir, 'AndroidManifest.xml'), '-S', new File(stubDir, 'res'), '-F', stubApk])
  if (src != 0) throw new RuntimeException("aapt (framework stub) failed:\n$sout")
  log.info("aapt: framework stub with ${pub.size()} API 30+ entries (${maxIdx.keySet()})")
}

// ---- 3. the app's public.xml: committed res/values/public.xml, else generated from the committed R.java
if (!new File(appRes, 'values/public.xml').exists()) {
  def rJava = new File(base, "src/main/java/${appPkg.replace('.', '/')}/R.java")
  // only what res/ defines: aapt1 refuses a public symbol that is not defined
  def defined = [] as Set, names = [:]   // names: R.java's name -> the resource's own name, dots kept
  appRes.eachFileRecurse(FileType.FILES) { f ->
    def type = f.parentFile.name.split('-')[0]
    if (type != 'values') defined << "$type/${f.name.replaceFirst(/\..*$/, '')}".toString()
    if (!f.name.endsWith('.xml')) return
    def s = f.getText('UTF-8')
    (s =~ /"@\+id\/([\w.]+)"/).each { defined << "id/${it[1]}".toString() }
    if (type != 'values') return
    (s =~ /<(string|color|style|dimen|integer|bool|array|string-array|integer-array|plurals)\s+name="([^"]+)"/).each {
      def key = "${it[1].endsWith('array') ? 'array' : it[1]}/${it[2].replace('.', '_')}".toString()
      defined << key; names[key] = it[2] }
    (s =~ /<item\s+type="(\w+)"\s+name="([^"]+)"/).each { defined << "${it[1]}/${it[2]}".toString() }
    (s =~ /<item\s+name="([^"]+)"\s+type="(\w+)"/).each { defined << "${it[2]}/${it[1]}".toString() }
  }
  def lines = [], cls = null
  rJava.eachLine { l ->
    def m = l =~ /class (\w+)\s*\{/; if (m) cls = m[0][1]
    m = l =~ /public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+);/
    if (m && cls != 'styleable' && "$cls/${m[0][1]}".toString() in defined)
      lines << "  <public type=\"$cls\" name=\"${names["$cls/${m[0][1]}".toString()] ?: m[0][1]}\" id=\"${m[0][2]}\"/>"
  }
  def pd = new File(work, 'public-res/values'); pd.mkdirs()
  new File(pd, 'public.xml').text = '<resources>\n' + lines.join('\n') + '\n</resources>\n'
  extraRes << pd.parentFile
  log.info("aapt: public.xml generated from ${rJava.name}: ${lines.size()} ids")
}

// ---- 4. the "merged" manifest (uses-sdk added, as Gradle would) and the aapt1 run
def mf = manifestSrc.getText('UTF-8')
if (!mf.contains('<uses-sdk')) mf = mf.replaceFirst(/(<manifest\b[^>]*>)/) { all, tag ->
  tag + "\n    <uses-sdk android:minSdkVersion=\"${P['android.minSdk']}\" android:targetSdkVersion=\"${P['android.targetSdk']}\"/>" }
mf = mf.replace('${applicationId}', appPkg)   // Gradle's manifest placeholder
def manifest = new File(work, 'AndroidManifest.xml'); manifest.setText(mf, 'UTF-8')
def apk = new File(work, 'resources.ap_')
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '-M', manifest]
if (stubApk) cmd += ['-I', stubApk]
cmd += ['-I', fwApk, '-S', appRes]
extraRes.each { cmd += ['-S', it] }
libRes.each { cmd += ['-S', it[1]] }
if (assets.isDirectory()) cmd += ['-A', assets]
cmd += ['-J', new File(work, 'app-r'), '--output-text-symbols', work, '-F', apk]
new File(work, 'app-r').mkdirs()
new File(work, 'aapt-command.txt').text = cmd.join(' ') + '\n'
def (rc, out) = run(cmd)
new File(work, 'aapt.log').text = out
if (rc != 0) throw new RuntimeException("aapt failed (rc=$rc):\n" + out.readLines().findAll { !it.contains('ResourceType W') }.take(60).join('\n'))
log.info("aapt: ${apk} (${apk.length()} bytes) from app res + ${libRes.size()} library res dirs")

// ---- 5. R.java for the library packages only (symbols of each AAR's R.txt, values of this build)
def sym = [:]
new File(work, 'R.txt').eachLine { l -> def p = l.split(' ', 4); if (p.length == 4) sym["${p[1]} ${p[2]}".toString()] = [p[0], p[3]] }
def pkgSyms = [:].withDefault { [] as LinkedHashSet }
libs.each { key ->
  def rtxt = new File(T, "aar-res/$key/R.txt"); def am = new File(T, "aar-res/$key/AndroidManifest.xml")
  if (!rtxt.exists() || rtxt.length() == 0 || !am.exists()) return
  def pkg = (am.text =~ /package="([^"]+)"/)[0][1]
  if (pkg == appPkg) return
  rtxt.eachLine { l -> def p = l.split(' ', 4); if (p.length >= 3) pkgSyms[pkg] << "${p[1]} ${p[2]}".toString() }
}
def missingSyms = 0
pkgSyms.each { pkg, names ->
  def byType = new TreeMap<String, List>()
  names.each { k -> def v = sym[k]; if (v == null) { missingSyms++; return }
    def (type, name) = k.split(' '); byType.computeIfAbsent(type) { [] } << "        public static final ${v[0]} ${name} = ${v[1]};" }
  def f = new File(genDir, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
  f.text = "package ${pkg};\n\n/** Generated from aapt's R.txt by src/build/resources.groovy. */\npublic final class R {\n    private R() {}\n" +
    byType.collect { t, ls -> "    public static final class ${t} {\n        private ${t}() {}\n" + ls.join('\n') + "\n    }\n" }.join() + "}\n"
}
if (missingSyms) log.warn("aapt: $missingSyms library R.txt symbols are not in this build's R.txt (left out)")
project.addCompileSourceRoot(genDir.path)
log.info("aapt: library R classes for ${pkgSyms.size()} packages in ${genDir}")

// ---- 6. Robolectric's build-system API (read by DefaultManifestFactory from the test class path)
def tc = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties'); tc.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = manifest.absolutePath
props['android_resource_apk'] = apk.absolutePath
props['android_custom_package'] = appPkg
tc.withWriter('UTF-8') { props.store(it, 'written by src/build/resources.groovy') }
