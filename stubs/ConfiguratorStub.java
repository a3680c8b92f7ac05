// ConfiguratorStub: a stand-in for the remote product-configurator server, for development and tests.
// It speaks the protocol of the service's configurator client (camoswebservicewrapper): each
// call is one HTTP POST of a <CWQ> envelope, answered with HTTP 200 and a single-line <CWR> reply. It
// dispatches on the body (the <Method> name or the CWQ Action), never on the path; a path starting with
// /easyselect selects the EasySelect type series, any other path the KSBase ones. Every answer is computed
// from the request and the data file (stubs/configurator-data.xml). JDK only; binds to 127.0.0.1 only.
// Start: java stubs/ConfiguratorStub.java [port, default 8099] [data file, default stubs/configurator-data.xml]

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ConfiguratorStub {
    static final String DECL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    static final String FEAT = "TSG_FEAT_DOMAIN_CHK_FAILED", OPLIM = "TSG_OP_LIMIT_CHK_FAILED";
    static final String LINE = "CMPNNT_PRDCT_LINE", SIZE = "TYPE_SRS_SIZE", POLES = "POLE_NMBR_MTR", DIAM = "HDRLC_IMPLLR_DMTR";
    // operating-limit features: unit group, then the type-series attributes holding min and max (base units)
    static final Map<String, String[]> LIMITS = Map.of("TRGT_DSCHRG_FLOW", new String[] {"FLOW", "qmin", "qmax"},
            "TRGT_DSCHRG_HEAD", new String[] {"HEAD", "hmin", "hmax"}, "TMP_FLD_SPC", new String[] {"TEMPERATURE", "tmin", "tmax"});
    static final Pattern ACTION = Pattern.compile("<CWQ\\b[^>]*?\\bAction\\s*=\\s*\"([^\"]*)\"");
    static final Pattern METHOD = Pattern.compile("<Method>(.*)</Method>", Pattern.DOTALL);
    static final Pattern PARAM = Pattern.compile("<PARAM>(.*?)</PARAM>", Pattern.DOTALL);
    static final Pattern ENTITY = Pattern.compile("&(lt|gt|amp|quot|apos|#[0-9]+|#x[0-9a-fA-F]+);");
    static final Color[] PALETTE = {new Color(0, 90, 170), new Color(200, 30, 30), new Color(20, 140, 60), new Color(230, 140, 0)};

    static Rec data;
    static final Map<String, String> isoOf = new LinkedHashMap<>();        // language code -> ISO code
    static final Map<String, Rec> features = new LinkedHashMap<>(), groups = new LinkedHashMap<>(), units = new HashMap<>();
    static final Set<String> families = new HashSet<>();
    static final List<Rec> typeSeries = new ArrayList<>();
    static final Set<String> sessions = ConcurrentHashMap.newKeySet();
    static final AtomicInteger sessionNo = new AtomicInteger();

    /** A request the stand-in cannot serve: answered with the CWR Error reply. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String text) { super(text); this.code = code; }
    }

    /** One element of the data file: tag, attributes, child elements. Read-only after loading. */
    static final class Rec {
        final String tag;
        final Map<String, String> a = new LinkedHashMap<>();
        final List<Rec> kids = new ArrayList<>();
        Rec(Element e) {
            tag = e.getTagName();
            NamedNodeMap m = e.getAttributes();
            for (int i = 0; i < m.getLength(); i++) a.put(m.item(i).getNodeName(), m.item(i).getNodeValue());
            for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) kids.add(new Rec((Element) c));
        }
        String id() { return a.get("id"); }
        String get(String k) { return a.get(k); }
        boolean has(String k) { return a.containsKey(k); }
        double num(String k, double d) { String v = a.get(k); return v == null || v.isBlank() ? d : Double.parseDouble(v); }
        List<String> list(String k) { String v = a.get(k); return v == null ? null : v.isBlank() ? List.of() : List.of(v.trim().split("\\s+")); }
        List<Rec> all(String t) { return kids.stream().filter(k -> k.tag.equals(t)).collect(Collectors.toList()); }
    }

    /** The variant chosen for a result row, or the reason it was discarded. */
    static final class Var {
        int poles; double f = 50, n, d, q, h, eta; boolean curve; String[] disc; // reason, topic, current, min, max
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/configurator-data.xml");
        if (args.length < 2 && !Files.exists(file)) file = Paths.get("configurator-data.xml");
        data = new Rec(parse(Files.readString(file, UTF_8)));
        for (Rec l : data.all("language")) isoOf.put(l.get("code"), l.get("iso"));
        for (Rec f : data.all("feature")) features.put(f.id(), f);
        for (Rec p : data.all("portfolioFamily")) for (Rec f : p.all("productFamily")) families.add(f.id());
        for (Rec g : data.all("unitGroup")) {
            groups.put(g.id(), g);
            for (Rec u : g.all("unit")) { u.a.put("group", g.id()); units.put(u.id(), u); units.putIfAbsent(unitKey(u.id()), u); }
        }
        typeSeries.addAll(data.all("typeSeries"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        server.createContext("/", ConfiguratorStub::handle);
        server.setExecutor(Executors.newFixedThreadPool(16));
        server.start();
        System.out.println("configurator stand-in on http://127.0.0.1:" + port + "/ksbase/ and /easyselect/, data " + file);
    }

    // ---------------------------------------------------------------- HTTP, envelope, dispatch

    static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String out, label = "?";
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8), path = ex.getRequestURI().getPath();
            String src = path.toLowerCase(Locale.ROOT).startsWith("/easyselect") ? "EasySelect" : "KSBase";
            Matcher am = ACTION.matcher(body);
            String action = am.find() ? am.group(1) : "";
            if (action.equalsIgnoreCase("CreateSession")) {
                label = action;
                String id = String.format("S%04d%04x", sessionNo.incrementAndGet(), new Random().nextInt(0x10000));
                sessions.add(src + "/" + id);
                out = id;
            } else if (action.equalsIgnoreCase("EndSession")) {
                String id = path.substring(path.lastIndexOf('/') + 1);
                label = action + " " + id;
                status = sessions.remove(src + "/" + id) ? 200 : 404;
                out = status == 200 ? "session " + id + " ended" : "unknown session " + id;
            } else {
                Matcher mm = METHOD.matcher(body);
                if (!mm.find()) throw new Fail(102, "request without <Method>");
                String m = unescape(mm.group(1)).trim();
                label = m.replaceAll("(?s)\\(.*", "");
                Matcher pm = PARAM.matcher(body);
                out = call(m, src, pm.find() ? unescape(pm.group(1)) : "");
            }
        } catch (Fail f) {
            out = error(f.code, f.getMessage());
        } catch (Exception e) {
            out = error(500, "stand-in failure: " + e);
        }
        System.out.println(ex.getRequestURI().getPath() + " " + label + " -> " + status
                + (out.contains("CWR Error=") ? " " + out.replaceAll(".*ErrorText=\"([^\"]*)\".*", "$1") : ""));
        byte[] b = out.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    static String call(String m, String src, String param) throws Exception {
        int p = m.indexOf('('), q = m.lastIndexOf(')');
        if (p < 0 || q < p) throw new Fail(102, "malformed method call");
        String name = m.substring(0, p).trim(), arg = m.substring(p + 1, q).trim();
        if (arg.length() >= 2 && arg.startsWith("'") && arg.endsWith("'")) arg = arg.substring(1, arg.length() - 1);
        Element r;
        try { r = parse(arg.replace("\\r\\n", "").trim()); }
        catch (Fail f) { throw METHODS.containsKey(name.toLowerCase(Locale.ROOT)) ? f : new Fail(101, "unknown method " + name); }
        String root = local(r);
        if (root.equalsIgnoreCase("GetConstrainedTypeSeriesRequest")) return typeSeries(r, src, true);
        if (root.equalsIgnoreCase("GetSolutionsRequest")) return solutions(r, src, param);
        H h = METHODS.get(name.toLowerCase(Locale.ROOT));
        if (h == null) throw new Fail(101, "unknown method " + name);
        return h.apply(r, src, param);
    }

    interface H { String apply(Element r, String src, String param) throws Exception; }

    static final Map<String, H> METHODS = new HashMap<>();
    static {
        METHODS.put("getproductfamily", (r, src, p) -> productFamilies(r));
        METHODS.put("getfeaturelist", (r, src, p) -> featureList(r));
        METHODS.put("getfeaturedetails", (r, src, p) -> featureDetails(r));
        METHODS.put("getlocalisedfeaturename", (r, src, p) -> localisedNames(r));
        for (String m : new String[] {"getfeaturedomain", "gettsgfeaturedomain", "getconstrainedfeaturedomain", "getconstrainedtsgfeaturedomain"})
            METHODS.put(m, (r, src, p) -> featureDomain(r, src));
        METHODS.put("getpreferredunits", (r, src, p) -> preferredUnits(r));
        METHODS.put("getunitgroups", (r, src, p) -> reply("GetUnitGroupsResponse", x("UnitGroups", groups.keySet().stream()
                .map(g -> t("UnitGroup", g)).collect(Collectors.joining())) + t("ErrorMsg", "")));
        METHODS.put("getunits", (r, src, p) -> unitsOfGroup(r));
        METHODS.put("getunitmetadata", (r, src, p) -> unitMetadata(r));
        METHODS.put("convertfeature", (r, src, p) -> convert(r));
        METHODS.put("getmediumlist", (r, src, p) -> media(r));
        METHODS.put("gettypeseries", (r, src, p) -> typeSeries(r, src, false));
        METHODS.put("getconstrainedtypeseries", (r, src, p) -> typeSeries(r, src, true));
        METHODS.put("getsolutions", ConfiguratorStub::solutions);
        METHODS.put("dosearchselection", (r, src, p) -> searchSelection(r, src));
        METHODS.put("getspeedpoles", (r, src, p) -> speedPolesOrDiameters(r, src, false));
        METHODS.put("getdiameterlist", (r, src, p) -> speedPolesOrDiameters(r, src, true));
        METHODS.put("getidentnumber", (r, src, p) -> identNumbers(r, src));
        METHODS.put("getdirectselection", ConfiguratorStub::directSelection);
        METHODS.put("getencodedxmlbyguid", (r, src, p) -> encodedXml(r));
        METHODS.put("getperformancechart", (r, src, p) -> chart(r));
    }

    static String reply(String root, CharSequence inner) {
        return DECL + "<CWR>" + DECL + "<" + root + " version=\"1.0\">" + inner + "</" + root + "></CWR>";
    }

    static String error(int code, String text) { return DECL + "<CWR Error=\"" + code + "\" ErrorText=\"" + esc(text) + "\"></CWR>"; }

    // ---------------------------------------------------------------- product families and features

    static String productFamilies(Element r) {
        String lang = lang(text(r, "Language"));
        StringBuilder b = new StringBuilder();
        for (Rec pf : data.all("portfolioFamily")) {
            b.append("<PortfolioFamily>").append(t("Identifier", pf.id())).append(translation(pf, lang));
            for (Rec f : pf.all("productFamily")) b.append(x("ProductFamily", t("Identifier", f.id()) + translation(f, lang)));
            b.append("</PortfolioFamily>");
        }
        return reply("ProductFamilyList", b + t("ErrorMsg", ""));
    }

    static String featureList(Element r) {
        String fam = family(text(r, "ProductFamily"));
        return reply("FeatureList", features.values().stream().filter(f -> f.list("families").contains(fam))
                .map(f -> t("Identifier", f.id())).collect(Collectors.joining()) + t("ErrorMsg", ""));
    }

    static String featureDetails(Element r) {
        StringBuilder b = new StringBuilder();
        List<String> unknown = new ArrayList<>();
        for (String n : distinct(texts(deep(r, "FeatureName")))) {
            Rec f = features.get(n);
            if (f == null) { unknown.add(n); continue; }
            String unit = f.get("type").equals("NUM") && f.has("unit") ? f.get("unit") : "";
            b.append(x("FeatureDetails", t("Identifier", n) + t("DataType", f.get("type")) + t("Unit", unit)
                    + t("UnitGroup", unit.isEmpty() ? "" : units.get(unit).get("group"))));
        }
        return reply("FeatureDetailsList", b + t("ErrorMsg", unknown.isEmpty() ? "" : "unknown features: " + unknown));
    }

    static String localisedNames(Element r) {
        String lang = lang(text(r, "Language"));
        StringBuilder b = new StringBuilder(t("Language", lang));
        for (String n : distinct(texts(deep(r, "FeatureName")))) {
            Rec f = features.get(n);
            b.append(x("LocalizedFeatureName", t("Identifier", n) + (f == null ? "" : x("Translation", t("Text", tx(f, lang))))));
        }
        return reply("LocalizedFeatureNames", b + t("ErrorMsg", ""));
    }

    /** All four domain methods: of a product family or of a type series (Tsg), optionally narrowed by FeatureConstraints. */
    static String featureDomain(Element r, String src) {
        String lang = lang(text(r, "Language")), tsName = text(r, "TypeSeries");
        List<Rec> tss = tsName != null ? List.of(typeSeries(src, tsName)) : seriesOf(src, family(text(r, "ProductFamily")));
        Map<String, List<String>> cons = constraints(path(r, "FeatureConstraints/FeatureConstraint"), "FeatureName", "FeatureValue", null);
        double freq = frequency(cons);
        List<String> names = new ArrayList<>(texts(kids(r, "FeatureName")));
        names.addAll(texts(path(r, "FeatureNameList/FeatureName")));
        StringBuilder b = new StringBuilder();
        List<String> unknown = new ArrayList<>();
        for (String n : distinct(names)) {
            Rec f = features.get(n);
            if (f == null) { unknown.add(n); continue; }
            Set<String> got = new LinkedHashSet<>();
            for (Rec ts : tss)
                for (Rec s : sizesOrNone(ts)) {
                    if (failing(cons, freq, ts, s) != null) continue;
                    List<String> d = defined(n, freq, ts, s);
                    if (d == null) f.all("value").forEach(v -> got.add(v.id())); else got.addAll(d);
                }
            if (tss.isEmpty()) f.all("value").forEach(v -> got.add(v.id()));
            StringBuilder vals = new StringBuilder();
            for (String v : ordered(f, got)) {
                Rec vr = valueOf(f, v);
                String[] parent = vr == null || !vr.has("parent") ? null : vr.get("parent").split("=", 2);
                if (parent != null && cons.containsKey(parent[0]) && !meets(List.of(parent[1]), cons.get(parent[0]))) continue;
                vals.append(x("FeatureDomainValue", t("Identifier", v) + (vr == null ? "" : translation(vr, lang))));
            }
            if (vals.length() > 0) b.append(x("FeatureDomainInformation", t("FeatureIdentifier", n) + vals));
        }
        return reply("FeatureDomainList", b + t("ErrorMsg", unknown.isEmpty() ? "" : "unknown features: " + unknown));
    }

    // ---------------------------------------------------------------- units and media

    static String preferredUnits(Element r) {
        String sys = Optional.ofNullable(text(r, "DestinationSystemOfUnit")).filter(s -> !s.isBlank()).orElse("si").toLowerCase(Locale.ROOT);
        StringBuilder b = new StringBuilder();
        List<String> unknown = new ArrayList<>();
        for (Element u : path(r, "Units/Unit")) {
            String name = text(u, "CurrentUnitName"), group = text(u, "CurrentUnitGroup");
            Rec ur = name == null ? null : units.getOrDefault(name, units.get(unitKey(name)));
            Rec g = ur != null ? groups.get(ur.get("group")) : group == null ? null : groups.get(group.toUpperCase(Locale.ROOT));
            if (g == null) unknown.add(name);
            b.append(x("Unit", t("CurrentUnitName", name) + t("CurrentUnitGroup", group != null ? group : g == null ? "" : g.id())
                    + t("PreferredUnitName", g != null && g.has(sys) ? g.get(sys) : name)));
        }
        return reply("GetPreferredUnits", t("DestinationSystemOfUnit", sys) + x("Units", b)
                + t("ErrorMsg", unknown.isEmpty() ? "" : "unknown units: " + unknown));
    }

    static String unitsOfGroup(Element r) {
        String gid = text(r, "Group"), sys = Optional.ofNullable(text(r, "SystemOfUnits")).orElse("si").toLowerCase(Locale.ROOT);
        Rec g = gid == null ? null : groups.get(gid.toUpperCase(Locale.ROOT));
        if (g == null) throw new Fail(103, "unknown unit group " + gid);
        List<String> list = g.all("unit").stream().filter(u -> u.list("systems").contains(sys)).map(Rec::id).collect(Collectors.toList());
        if (list.remove(g.get(sys))) list.add(0, g.get(sys)); // the group's preferred unit of the system comes first
        return reply("GetUnitsResponse", x("Units", list.stream().map(u -> t("Unit", u)).collect(Collectors.joining()))
                + t("ErrorMsg", "") + t("SystemOfUnits", sys) + t("Group", gid));
    }

    static String unitMetadata(Element r) {
        Rec u = unit(text(r, "Unit"), null);
        long[] f = fraction(u.get("factor"));
        return reply("GetUnitMetadataResponse", t("Unit", u.id()) + t("Group", u.get("group"))
                + t("SystemOfUnits", Optional.ofNullable(text(r, "SystemOfUnits")).orElse(u.list("systems").get(0)))
                + t("DecimalPlaces", u.get("decimals")) + t("Denominator", f[1]) + t("Exponent", 1) + t("Numerator", f[0])
                + t("ErrorMsg", "") + t("Offset", (long) u.num("offset", 0)) + t("SignificantPlaces", u.get("significant")));
    }

    static String convert(Element r) {
        Element fc = Optional.ofNullable(kid(r, "FeatureConversion")).orElse(r);
        Rec from = unit(text(fc, "origin_unit_id"), null), to = unit(text(fc, "target_unit_id"), null);
        if (!from.get("group").equals(to.get("group")))
            return reply("UnitConvertResponse", t("ErrorMsg", "cannot convert " + from.id() + " (" + from.get("group") + ") to "
                    + to.id() + " (" + to.get("group") + ")"));
        StringBuilder b = new StringBuilder();
        for (String v : texts(path(fc, "ValueList/value")))
            b.append(x("FeatureConversion", t("converted_value", plain(fromBase(toBase(number(v), from), to), 6)) + t("original_value", v)));
        return reply("UnitConvertResponse", b + t("ErrorMsg", ""));
    }

    static String media(Element r) {
        String lang = lang(text(r, "Language")), user = text(r, "UserName"), role = text(r, "UserRole");
        boolean userMedia = "1".equals(text(r, "UserDefinedMedia"));
        StringBuilder b = new StringBuilder();
        for (Rec m : data.all("medium")) {
            boolean owned = m.has("user") || m.has("role");
            if (owned && !(userMedia && (Objects.equals(m.get("user"), user) || Objects.equals(m.get("role"), role)))) continue;
            b.append("<Medium>").append(t("MediumName", tx(m, lang))).append(t("MediumNumber", m.get("number")));
            for (Rec v : m.all("variant"))
                b.append(x("MediumVariant", t("MediumVariantName", tx(v, lang)) + t("MediumVariantNumber", v.get("number"))));
            b.append("</Medium>");
        }
        return reply("MediumList", b + t("ErrorMsg", ""));
    }

    // ---------------------------------------------------------------- type series, solutions, search

    /** getTypeseries (plain list) and the constrained type-series query (each with ResultInfo). */
    static String typeSeries(Element r, String src, boolean constrained) {
        String lang = lang(text(r, "OutputLanguage"));
        List<String> fams = texts(path(r, "ProductFamilies/ProductFamily"));
        if (!fams.isEmpty() && fams.stream().noneMatch(families::contains)) throw new Fail(100, "unknown product families " + fams);
        Map<String, String> cu = new HashMap<>();
        Map<String, List<String>> cons = constraints(path(r, "ConfiguredConstraintList/ConfiguredConstraint"), "Feature", "Value", cu);
        StringBuilder b = new StringBuilder();
        for (Rec ts : typeSeries)
            if (ts.get("source").equals(src) && (fams.isEmpty() || fams.contains(ts.get("family"))))
                b.append(result(ts, lang, "", constrained ? info(check(ts, r, cons, cu)) : ""));
        return reply("ProductSearchResultList", b + t("ErrorMsg", ""));
    }

    static String searchSelection(Element r, String src) {
        String lang = lang(text(r, "OutputLanguage"));
        StringBuilder re = new StringBuilder();
        for (char c : Optional.ofNullable(text(r, "QueryString")).orElse("*").toCharArray())
            re.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        Pattern p = Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL);
        StringBuilder b = new StringBuilder();
        for (Rec ts : typeSeries)
            if (ts.get("source").equals(src) && names(ts).stream().anyMatch(n -> p.matcher(n).matches()))
                b.append(x("TypeSeriesGeneration", t("name", ts.id()) + t("productFamily", ts.get("family"))
                        + t("description", tx(ts, lang)) + t("outputLanguage", lang)));
        return reply("SearchSelectionResult", b + t("ErrorMsg", ""));
    }

    /** Sizes of the type series named in CMPNNT_PRDCT_LINE, sized for the first operating point, priced from PARAM. */
    static String solutions(Element r, String src, String param) {
        String fam = family(text(r, "ProductFamily")), lang = lang(text(r, "OutputLanguage"));
        boolean withDiscarded = "true".equalsIgnoreCase(text(r, "includeDiscardedResults"));
        Map<String, String> cu = new HashMap<>();
        Map<String, List<String>> cons = constraints(path(r, "ConfiguredConstraintList/ConfiguredConstraint"), "Feature", "Value", cu);
        List<Rec> tss = seriesFor(src, cons.remove(LINE), fam);
        double freq = frequency(cons);
        Element op = path(r, "OperatingPointsData/OperatingPoint").stream().findFirst().orElse(null);
        String qUnit = op != null ? text(op, "TRGT_DSCHRG_FLOW/Unit") : cu.get("TRGT_DSCHRG_FLOW");
        String hUnit = op != null ? text(op, "TRGT_DSCHRG_HEAD/Unit") : cu.get("TRGT_DSCHRG_HEAD");
        Rec qu = unit(qUnit, "FLOW"), hu = unit(hUnit, "HEAD");
        Double q = duty(op, cons, "TRGT_DSCHRG_FLOW", qu), h = duty(op, cons, "TRGT_DSCHRG_HEAD", hu);
        List<String> cols = texts(path(r, "ResultProperties/ResultColumn/ColumnName"));
        StringBuilder b = new StringBuilder();
        for (Rec ts : tss) {
            String[] tsDisc = check(ts, r, cons, cu);
            for (Rec s : ts.all("size")) {
                String bad = tsDisc != null ? null : failing(cons, freq, ts, s);
                Var v = tsDisc != null || bad != null ? new Var() : pick(s, freq, q, h, qu, hu);
                if (tsDisc != null) v.disc = tsDisc;
                if (bad != null) v.disc = new String[] {FEAT, bad, String.join(", ", cons.get(bad)), null, null};
                if (v.disc != null && !withDiscarded) continue;
                Rec ident = v.disc != null ? null : s.all("ident").stream().filter(i -> failing(cons, freq, ts, s, i) == null
                        && (!v.curve || number(i.get(POLES), -1) == v.poles && number(i.get(DIAM), -1) == v.d)).findFirst().orElse(null);
                b.append(row(src, ts, s, ident, v, lang, qu, hu, param, cols));
            }
        }
        return reply("ProductSearchResultList", b + t("ErrorMsg", ""));
    }

    // ---------------------------------------------------------------- direct selection

    static String speedPolesOrDiameters(Element r, String src, boolean diameters) {
        Rec ts = typeSeries(src, text(r, "TypeSeries"));
        String sz = text(r, "TypeSeriesSize");
        List<Rec> sizes = sz == null || sz.isBlank() ? ts.all("size") : List.of(size(ts, sz));
        double freq = Optional.ofNullable(text(r, "Frequency")).map(ConfiguratorStub::number).orElse(50.0);
        Map<String, List<String>> cons = new LinkedHashMap<>();
        cons.put("MNS_FRQNC", List.of(plain(freq, 3)));
        Optional.ofNullable(text(r, "ProductDesignConcept")).ifPresent(v -> cons.put("PRDCT_DSGN_CNCPT", List.of(v)));
        Optional.ofNullable(text(r, "SpecificationAccordingToStandard")).ifPresent(v -> cons.put("SPCFCTN_ACCRDNG_STNDRD", List.of(v)));
        String poles = text(r, "PoleNumber"), speed = text(r, "Speed");
        TreeMap<Integer, Double> speeds = new TreeMap<>();
        TreeSet<Double> ds = new TreeSet<>(Comparator.reverseOrder());
        for (Rec s : sizes) {
            if (failing(cons, freq, ts, s) != null) continue;
            for (Rec imp : s.all("impeller")) {
                int p = (int) imp.num("poles", 2);
                double n = rpm(freq, p);
                speeds.put(p, n);
                if ((poles == null || number(poles) == p) && (speed == null || Math.abs(number(speed) - n) <= 0.05 * n))
                    imp.list("diameters").forEach(d -> ds.add(number(d)));
            }
        }
        if (diameters)
            return reply("getDiameterListResponse", x("DiameterList", ds.stream().map(d -> t("Diameter", plain(d, 1))).collect(Collectors.joining())));
        return reply("getSpeedPolesResponse", x("Results", speeds.entrySet().stream()
                .map(e -> x("Result", t("PoleNumber", e.getKey()) + t("Speed", plain(e.getValue(), 0)))).collect(Collectors.joining())));
    }

    static String identNumbers(Element r, String src) {
        String lang = lang(text(r, "OutputLanguage"));
        Map<String, List<String>> cons = constraints(path(r, "Attributes/Item"), "name", "value", null);
        double freq = frequency(cons);
        StringBuilder b = new StringBuilder();
        for (Rec ts : seriesFor(src, cons.remove(LINE), null))
            for (Rec s : ts.all("size"))
                for (Rec i : s.all("ident"))
                    if (failing(cons, freq, ts, s, i) == null)
                        b.append(x("Identnumber", t("value", i.get("number")) + t("description", identText(ts, s, i, lang))));
        return reply("getIdentNumberResponse", t("OutputLanguage", lang) + x("IdentNumberList", b) + t("ErrorMsg", ""));
    }

    /** Result rows for the variants (ident numbers) that match the items, or for the one given ident number. */
    static String directSelection(Element r, String src, String param) {
        String lang = lang(text(r, "OutputLanguage")), fam = text(r, "ProductFamily");
        Map<String, String> cu = new HashMap<>();
        Map<String, List<String>> cons = constraints(path(r, "Attributes/Item"), "name", "value", cu);
        List<String> number = cons.remove("Identnumber");
        boolean byIdent = "1".equals(text(r, "IdentnumberSelection"));
        if (byIdent && (number == null || number.isEmpty())) throw new Fail(100, "ident number selection without Identnumber");
        List<Rec> tss = byIdent ? seriesFor(src, null, null) : seriesFor(src, cons.remove(LINE), fam);
        double freq = frequency(cons);
        Rec qu = unit(cu.get("TRGT_DSCHRG_FLOW"), "FLOW"), hu = unit(cu.get("TRGT_DSCHRG_HEAD"), "HEAD");
        Double q = duty(null, cons, "TRGT_DSCHRG_FLOW", qu);
        StringBuilder b = new StringBuilder();
        for (Rec ts : tss)
            for (Rec s : ts.all("size"))
                for (Rec i : s.all("ident"))
                    if (byIdent ? i.get("number").equals(number.get(0)) : failing(cons, freq, ts, s, i) == null)
                        b.append(row(src, ts, s, i, variant(s, i, freq, q, qu), lang, qu, hu, param, List.of()));
        if (byIdent && b.length() == 0) throw new Fail(100, "unknown ident number " + number.get(0));
        return reply("ProductSearchResultList", b + t("ErrorMsg", ""));
    }

    // ---------------------------------------------------------------- curves

    /** The GUID of a result row (xml_configuredHydr / CONFIGURED_HYDR_GUID) names the variant; the answer is Base64 XML with its curve. */
    static String encodedXml(Element r) {
        String guid = text(r, "QueryGUID");
        String[] g;
        try { g = new String(Base64.getUrlDecoder().decode(guid.trim()), UTF_8).split("\\|", -1); }
        catch (RuntimeException e) { throw new Fail(100, "unknown GUID " + guid); }
        if (g.length != 8) throw new Fail(100, "unknown GUID " + guid);
        Rec ts = typeSeries.stream().filter(s -> s.id().equals(g[0])).findFirst().orElseThrow(() -> new Fail(100, "unknown type series " + g[0]));
        Rec s = size(ts, g[1]);
        String xml = "<HydraulicConfiguration>" + t("TypeSeries", ts.id()) + t("Size", s.id()) + t("Frequency", g[2])
                + t("PoleNumber", g[3]) + t("Speed", g[4]) + t("Diameter", g[5]) + t("Flow", g[6]) + t("Head", g[7])
                + t("NominalSpeed", s.get("rpm")) + t("MaxDiameter", s.get("dmax")) + t("H0", s.get("h0")) + t("K", s.get("k"))
                + "</HydraulicConfiguration>";
        String enc = Base64.getEncoder().encodeToString(xml.getBytes(UTF_8));
        return reply("EncodedXMLResult", t("EncodedXML", enc) + t("encodedXML", enc) + t("ErrorMsg", ""));
    }

    /** A PNG of H(Q) for each curve (from its EncodedXML) in its colour, with the duty points; size and background from the configuration XML. */
    static String chart(Element r) throws IOException {
        String conf = text(r, "Configuration/configurationXML");
        Element c = conf == null || conf.isBlank() ? null : parse(conf);
        int w = (int) number(c == null ? null : text(c, "Width"), 640), h = (int) number(c == null ? null : text(c, "Height"), 480);
        Color bg = color(c == null ? null : text(c, "Background"), Color.WHITE);
        List<double[]> curves = new ArrayList<>(); // h0 at speed and diameter, k, duty Q, duty H
        List<Color> colors = new ArrayList<>();
        for (Element cv : path(r, "Curves/Curve")) {
            Element e;
            try { e = parse(new String(Base64.getMimeDecoder().decode(Optional.ofNullable(text(cv, "CurveXML")).orElse("")), UTF_8)); }
            catch (Fail | IllegalArgumentException ex) { throw new Fail(100, "unreadable CurveXML"); }
            double a = number(text(e, "Speed"), 0) / number(text(e, "NominalSpeed"), 1), d = number(text(e, "Diameter"), 0) / number(text(e, "MaxDiameter"), 1);
            curves.add(new double[] {number(text(e, "H0"), 0) * a * a * d * d, number(text(e, "K"), 0), number(text(e, "Flow"), 0), number(text(e, "Head"), 0)});
            String rgb = text(cv, "CurveColor/Red") == null ? null : text(cv, "CurveColor/Red") + "," + text(cv, "CurveColor/Green") + "," + text(cv, "CurveColor/Blue");
            colors.add(color(rgb, PALETTE[colors.size() % PALETTE.length]));
        }
        double qMax = 1, hMax = 1;
        for (double[] k : curves) {
            qMax = Math.max(qMax, Math.max(k[2], k[1] > 0 ? Math.sqrt(k[0] / k[1]) : 0));
            hMax = Math.max(hMax, Math.max(k[0], k[3]));
        }
        qMax = nice(qMax * 1.05);
        hMax = nice(hMax * 1.05);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        int left = 60, top = 30, pw = w - left - 20, ph = h - top - 45;
        for (int i = 0; i <= 5; i++) {
            int gx = left + pw * i / 5, gy = top + ph - ph * i / 5;
            g.setColor(Color.LIGHT_GRAY);
            g.drawLine(gx, top, gx, top + ph);
            g.drawLine(left, gy, left + pw, gy);
            try { // text needs fonts; the chart is still usable without labels
                g.setColor(Color.DARK_GRAY);
                g.drawString(plain(qMax * i / 5, 1), gx - 10, top + ph + 16);
                g.drawString(plain(hMax * i / 5, 1), left - 40, gy + 4);
                if (i == 5) { g.drawString("Q [m³/h]", left + pw / 2 - 20, h - 8); g.drawString("H [m]", 8, top - 12); }
            } catch (Throwable ignored) { }
        }
        g.setColor(Color.BLACK);
        g.drawRect(left, top, pw, ph);
        g.setStroke(new BasicStroke(2f));
        for (int i = 0; i < curves.size(); i++) {
            double[] k = curves.get(i);
            double q0 = k[1] > 0 ? Math.sqrt(k[0] / k[1]) : 0;
            int[] xs = new int[101], ys = new int[101];
            for (int j = 0; j <= 100; j++) {
                double q = q0 * j / 100;
                xs[j] = left + (int) Math.round(pw * q / qMax);
                ys[j] = top + ph - (int) Math.round(ph * Math.max(0, k[0] - k[1] * q * q) / hMax);
            }
            g.setColor(colors.get(i));
            if (q0 > 0) g.drawPolyline(xs, ys, xs.length);
            g.fillOval(left + (int) Math.round(pw * k[2] / qMax) - 4, top + ph - (int) Math.round(ph * k[3] / hMax) - 4, 8, 8);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return reply("GetPerformanceChartResponse", t("ErrorMsg", "") + x("Graphics", t("Graphic", Base64.getEncoder().encodeToString(png.toByteArray()))));
    }

    // ---------------------------------------------------------------- computing rows, checks, hydraulics

    /** The ResultInfo check of a type series: application structure, feature constraints, operating limits, medium. */
    static String[] check(Rec ts, Element r, Map<String, List<String>> cons, Map<String, String> cu) {
        String[][] app = {{"Applications/Application", "CASE_OF_APPLCTN"}, {"Plants/Plant", "PLNT"}, {"Processes/Process", "PRCSS"}};
        for (String[] a : app) {
            List<String> v = texts(path(r, "ApplicationStructure/" + a[0]));
            List<String> allowed = ts.list(a[1]);
            if (!v.isEmpty() && allowed != null && !meets(allowed, v)) return new String[] {FEAT, a[1], String.join(", ", v), null, null};
        }
        double freq = frequency(cons);
        for (Map.Entry<String, List<String>> e : cons.entrySet()) {
            String[] d = LIMITS.containsKey(e.getKey()) ? limit(ts, e.getKey(), e.getValue().get(0), cu.get(e.getKey()))
                    : sizesOrNone(ts).stream().anyMatch(s -> failing(Map.of(e.getKey(), e.getValue()), freq, ts, s) == null) ? null
                    : new String[] {FEAT, e.getKey(), String.join(", ", e.getValue()), null, null};
            if (d != null) return d;
        }
        for (Element op : path(r, "OperatingPointsData/OperatingPoint")) {
            for (String f : LIMITS.keySet()) {
                String v = text(op, f + "/Value");
                String[] d = blank(v) ? null : limit(ts, f, v, text(op, f + "/Unit"));
                if (d != null) return d;
            }
            String medium = text(op, "FLD_VRNT_NMBR/Value");
            if (!blank(medium) && !meets(ts.list("media"), List.of(medium))) return new String[] {OPLIM, "FLD_VRNT_NMBR", medium, null, null};
        }
        return null;
    }

    static String[] limit(Rec ts, String feature, String value, String unitId) {
        String[] l = LIMITS.get(feature);
        Rec u = unit(unitId, l[0]);
        double v = toBase(number(value), u), min = ts.num(l[1], -1e300), max = ts.num(l[2], 1e300);
        return v >= min - 1e-9 && v <= max + 1e-9 ? null
                : new String[] {OPLIM, feature, value, plain(fromBase(min, u), 3), plain(fromBase(max, u), 3)};
    }

    /** Speed from frequency and poles with a fixed slip, e.g. 2900 and 1450 1/min at 50 Hz. */
    static double rpm(double f, int poles) { return Math.round(120 * f / poles * 29 / 30); }

    static double head(Rec s, double n, double d, double q) {
        double a = n / s.num("rpm", 2900), b = d / s.num("dmax", d);
        return s.num("h0", 0) * a * a * b * b - s.num("k", 0) * q * q;
    }

    static double efficiency(Rec s, double n, double q) {
        double qo = s.num("qopt", 1) * n / s.num("rpm", 2900), x = (q - qo) / qo;
        return Math.max(0, s.num("eta", 0) * (1 - x * x));
    }

    /** Sizes a size for a duty point: the slowest speed, then the smallest impeller that reaches the head. */
    static Var pick(Rec s, double f, Double q, Double h, Rec qu, Rec hu) {
        Var v = new Var();
        v.f = f;
        if (!s.has("h0")) { // no curve (valves): only the flow limit of the size
            v.q = q != null ? q : s.num("qmax", 0) / 2;
            if (v.q > s.num("qmax", 1e300)) v.disc = new String[] {OPLIM, "TRGT_DSCHRG_FLOW", num(q, qu), "0", num(s.num("qmax", 0), qu)};
            return v;
        }
        List<Rec> imps = new ArrayList<>(s.all("impeller"));
        imps.sort(Comparator.comparingDouble(i -> -i.num("poles", 2)));
        if (q == null) { // no duty point: best-efficiency point of the first impeller listed, largest diameter
            Rec i = s.all("impeller").get(0);
            double n = rpm(f, (int) i.num("poles", 2)), d = i.list("diameters").stream().mapToDouble(Double::parseDouble).max().orElse(0);
            return set(v, s, (int) i.num("poles", 2), n, d, s.num("qopt", 0) * n / s.num("rpm", 2900));
        }
        double need = h == null ? 0 : h, hLow = 1e300, hHigh = 0, qMax = 0;
        for (Rec i : imps) {
            double n = rpm(f, (int) i.num("poles", 2));
            List<Double> ds = i.list("diameters").stream().map(Double::parseDouble).sorted().collect(Collectors.toList());
            for (double d : ds) {
                double hh = head(s, n, d, q);
                hLow = Math.min(hLow, hh);
                hHigh = Math.max(hHigh, hh);
                if (hh >= need && !v.curve) set(v, s, (int) i.num("poles", 2), n, d, q);
            }
            qMax = Math.max(qMax, Math.sqrt(head(s, n, ds.get(ds.size() - 1), 0) / s.num("k", 1)));
        }
        if (!v.curve) v.disc = q > qMax ? new String[] {OPLIM, "TRGT_DSCHRG_FLOW", num(q, qu), "0", num(qMax, qu)}
                : new String[] {OPLIM, "TRGT_DSCHRG_HEAD", num(need, hu), num(Math.max(0, hLow), hu), num(hHigh, hu)};
        return v;
    }

    static Var set(Var v, Rec s, int poles, double n, double d, double q) {
        v.curve = true;
        v.poles = poles;
        v.n = n;
        v.d = d;
        v.q = q;
        v.h = head(s, n, d, q);
        v.eta = efficiency(s, n, q);
        return v;
    }

    /** The variant of an ident number, at the given flow or at its best-efficiency point. */
    static Var variant(Rec s, Rec ident, double f, Double q, Rec qu) {
        if (!s.has("h0") || !ident.has(POLES)) return pick(s, f, q, null, qu, null);
        int p = (int) number(ident.get(POLES));
        double n = rpm(f, p);
        Var v = set(new Var(), s, p, n, number(ident.get(DIAM), s.num("dmax", 0)), q != null ? q : s.num("qopt", 0) * n / s.num("rpm", 2900));
        v.f = f;
        if (v.h < 0) v.disc = new String[] {OPLIM, "TRGT_DSCHRG_FLOW", num(v.q, qu), "0", num(Math.sqrt(head(s, n, v.d, 0) / s.num("k", 1)), qu)};
        return v;
    }

    /** One ProductSearchResult of a size: items (only the asked-for columns, if any were asked for) and the ResultInfo. */
    static String row(String src, Rec ts, Rec s, Rec ident, Var v, String lang, Rec qu, Rec hu, String param, List<String> cols) {
        Map<String, String[]> it = new LinkedHashMap<>(); // name -> value, unit, display
        text(it, LINE, ts.id(), lang);
        text(it, SIZE, s.id(), lang);
        for (String f : s.a.keySet())
            if (features.containsKey(f)) text(it, f, (ident != null && ident.has(f) ? ident : s).list(f).get(0), lang);
        if (v.disc == null) {
            if (v.curve) {
                value(it, "MNS_FRQNC", v.f, unit("Hz", null));
                text(it, POLES, String.valueOf(v.poles), lang);
                value(it, "MTR_EFFCTV_SPD", v.n, unit("1/min", null));
                value(it, "RTTNL_SPD_PUMP", v.n, unit("1/min", null));
                value(it, DIAM, v.d, unit("mm", null));
                value(it, "DSCHRG_HEAD", v.h, hu);
                value(it, "EFFCNC_FCTR_PUMP", v.eta, unit("%", null));
            }
            value(it, "DSCHRG_FLOW", v.q, qu);
            if (ident != null) it.put("IDNT_NMBR_PRDCT", new String[] {ident.get("number"), "", identText(ts, s, ident, lang)});
            String country = arg(param, "Country"), currency = arg(param, "Currency"), type = arg(param, "Pricetype").toLowerCase(Locale.ROOT);
            for (Rec p : s.all("price"))
                if (p.get("country").equalsIgnoreCase(country) && p.get("currency").equalsIgnoreCase(currency)) {
                    if (!type.startsWith("net")) it.put("GRSS_PRC", new String[] {p.get("gross"), p.get("currency"), p.get("gross")});
                    if (!type.startsWith("gross")) it.put("NET_PRC", new String[] {p.get("net"), p.get("currency"), p.get("net")});
                }
            String guid = Base64.getUrlEncoder().withoutPadding().encodeToString(String.join("|", ts.id(), s.id(), plain(v.f, 3),
                    String.valueOf(v.poles), plain(v.n, 0), plain(v.d, 3), plain(v.q, 4), plain(v.h, 4)).getBytes(UTF_8));
            it.put(src.equals("EasySelect") ? "CONFIGURED_HYDR_GUID" : "xml_configuredHydr", new String[] {guid, "", guid});
        }
        StringBuilder b = new StringBuilder();
        it.forEach((n, i) -> {
            if (cols.isEmpty() || n.equals(SIZE) || n.equals(LINE) || cols.stream().anyMatch(n::equalsIgnoreCase))
                b.append(x("item", t("name", n) + t("value", i[0]) + t("unit", i[1]) + t("display", i[2])));
        });
        return result(ts, lang, b.toString(), info(v.disc));
    }

    static void text(Map<String, String[]> it, String feature, String value, String lang) {
        Rec v = features.containsKey(feature) ? valueOf(features.get(feature), value) : null;
        it.put(feature, new String[] {value, "", v == null ? value : tx(v, lang)});
    }

    static void value(Map<String, String[]> it, String feature, double base, Rec u) {
        double v = fromBase(base, u);
        it.put(feature, new String[] {plain(v, 4), u.id(), plain(v, (int) u.num("decimals", 2))});
    }

    static String result(Rec ts, String lang, String items, String info) {
        return "<ProductSearchResult>" + t("name", ts.id()) + t("description", tx(ts, lang)) + t("outputLanguage", lang)
                + t("productFamily", ts.get("family")) + t("productClass", ts.get("class")) + x("attributes", items) + info + "</ProductSearchResult>";
    }

    static String info(String[] d) {
        if (d == null) return x("ResultInfo", t("Discarded", false));
        return x("ResultInfo", t("Discarded", true) + t("DiscardedReason", d[0]) + t("DiscardedMainTopic", d[1])
                + t("DiscardedCurrentValue", d[2]) + t("DiscardedMinValue", d[3]) + t("DiscardedMaxValue", d[4]));
    }

    static String identText(Rec ts, Rec s, Rec i, String lang) {
        StringBuilder b = new StringBuilder(tx(ts, lang) + " " + s.id());
        i.a.forEach((f, v) -> {
            Rec fr = features.get(f), vr = fr == null ? null : valueOf(fr, v);
            if (fr != null) b.append(", ").append(tx(fr, lang)).append(' ').append(vr == null ? v : tx(vr, lang));
        });
        return b.toString();
    }

    /** Values allowed for a feature by the most specific of the levels (type series, size, ident) that names it; null if none does. */
    static List<String> defined(String f, double freq, Rec... levels) {
        if (f.equals("MTR_EFFCTV_SPD")) {
            List<String> p = defined(POLES, freq, levels);
            return p == null ? null : p.stream().map(x -> plain(rpm(freq, (int) number(x)), 0)).collect(Collectors.toList());
        }
        for (int i = levels.length - 1; i >= 0; i--) {
            Rec l = levels[i];
            if (l == null) continue;
            if (l.has(f)) return l.list(f);
            if (l.tag.equals("typeSeries") && f.equals(LINE)) return List.of(l.id());
            if (l.tag.equals("size") && f.equals(SIZE)) return List.of(l.id());
            if (l.tag.equals("size") && f.equals(POLES) && l.has("h0"))
                return l.all("impeller").stream().map(x -> x.get("poles")).collect(Collectors.toList());
            if (l.tag.equals("size") && f.equals(DIAM) && l.has("h0"))
                return l.all("impeller").stream().flatMap(x -> x.list("diameters").stream()).collect(Collectors.toList());
        }
        return null;
    }

    /** The first constraint the levels do not allow, or null if they allow all. */
    static String failing(Map<String, List<String>> cons, double freq, Rec... levels) {
        for (Map.Entry<String, List<String>> e : cons.entrySet()) {
            List<String> d = defined(e.getKey(), freq, levels);
            if (d != null && !meets(d, e.getValue())) return e.getKey();
        }
        return null;
    }

    static boolean meets(List<String> allowed, List<String> wanted) {
        Set<String> a = allowed.stream().map(ConfiguratorStub::norm).collect(Collectors.toSet());
        return wanted.stream().map(ConfiguratorStub::norm).anyMatch(a::contains);
    }

    static String norm(String s) {
        s = s.trim();
        try { return new BigDecimal(s).stripTrailingZeros().toPlainString(); } catch (NumberFormatException e) { return s.toLowerCase(Locale.ROOT); }
    }

    /** name -> values of constraint elements; "[a, b]" lists are split, "null" and empty values dropped; units go to cu. */
    static Map<String, List<String>> constraints(List<Element> items, String nameTag, String valueTag, Map<String, String> cu) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        for (Element e : items) {
            String n = text(e, nameTag), v = text(e, valueTag);
            if (blank(n) || blank(v)) continue;
            if (v.startsWith("[") && v.endsWith("]")) v = v.substring(1, v.length() - 1);
            for (String s : v.split(",\\s*")) if (!blank(s)) m.computeIfAbsent(n, k -> new ArrayList<>()).add(s.trim());
            if (cu != null && !blank(text(e, "unit"))) cu.put(n, text(e, "unit"));
        }
        return m;
    }

    static double frequency(Map<String, List<String>> cons) {
        return cons.containsKey("MNS_FRQNC") ? number(cons.get("MNS_FRQNC").get(0)) : 50;
    }

    /** Duty value in base units: from the operating point, else from a constraint of the same name. */
    static Double duty(Element op, Map<String, List<String>> cons, String f, Rec u) {
        String v = op != null ? text(op, f + "/Value") : cons.containsKey(f) ? cons.get(f).get(0) : null;
        return blank(v) ? null : toBase(number(v), u);
    }

    // ---------------------------------------------------------------- data lookups

    static String family(String id) {
        if (id == null || !families.contains(id)) throw new Fail(100, "unknown product family " + id);
        return id;
    }

    static List<String> names(Rec ts) {
        List<String> n = new ArrayList<>(List.of(ts.id()));
        isoOf.values().forEach(iso -> { if (ts.has(iso)) n.add(ts.get(iso)); });
        return n;
    }

    static Rec typeSeries(String src, String name) {
        return typeSeries.stream().filter(ts -> ts.get("source").equals(src) && name != null && names(ts).stream().anyMatch(name.trim()::equalsIgnoreCase))
                .findFirst().orElseThrow(() -> new Fail(100, "unknown type series " + name));
    }

    static List<Rec> seriesOf(String src, String fam) {
        return typeSeries.stream().filter(ts -> ts.get("source").equals(src) && ts.get("family").equals(fam)).collect(Collectors.toList());
    }

    /** Type series of the source system named in lines (by name or description; all if none is named), then those of the family if given. */
    static List<Rec> seriesFor(String src, List<String> lines, String fam) {
        List<Rec> l = typeSeries.stream().filter(ts -> ts.get("source").equals(src)
                && (lines == null || lines.stream().anyMatch(n -> names(ts).stream().anyMatch(n::equalsIgnoreCase)))).collect(Collectors.toList());
        if (lines != null && l.isEmpty()) throw new Fail(100, "unknown type series " + lines);
        return l.stream().filter(ts -> fam == null || ts.get("family").equals(fam)).collect(Collectors.toList());
    }

    static Rec size(Rec ts, String id) {
        return ts.all("size").stream().filter(s -> s.id().equals(id.trim())).findFirst()
                .orElseThrow(() -> new Fail(100, "unknown size " + id + " of type series " + ts.id()));
    }

    static List<Rec> sizesOrNone(Rec ts) { List<Rec> s = ts.all("size"); return s.isEmpty() ? Collections.singletonList(null) : s; }

    static Rec valueOf(Rec feature, String id) { return feature.all("value").stream().filter(v -> norm(v.id()).equals(norm(id))).findFirst().orElse(null); }

    static List<String> ordered(Rec feature, Set<String> got) {
        List<String> l = feature.all("value").stream().map(Rec::id).filter(got::contains).collect(Collectors.toList());
        got.stream().filter(v -> !l.contains(v)).forEach(l::add);
        return l;
    }

    /** A unit by id (also matched without special characters, e.g. "m?/h"); the group's base unit if id is empty. */
    static Rec unit(String id, String group) {
        if (blank(id)) {
            if (group == null) throw new Fail(103, "unit missing");
            return groups.get(group).all("unit").get(0);
        }
        Rec u = units.getOrDefault(id.trim(), units.get(unitKey(id)));
        if (u == null) throw new Fail(103, "unknown unit " + id);
        if (group != null && !u.get("group").equals(group)) throw new Fail(103, "unit " + id + " is not a " + group + " unit");
        return u;
    }

    static String unitKey(String id) { return id.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9/.%]", ""); }

    static long[] fraction(String f) {
        String[] p = f.split("/");
        return new long[] {Long.parseLong(p[0].trim()), p.length > 1 ? Long.parseLong(p[1].trim()) : 1};
    }

    static double toBase(double v, Rec u) { long[] f = fraction(u.get("factor")); return (v + u.num("offset", 0)) * f[0] / f[1]; }

    static double fromBase(double b, Rec u) { long[] f = fraction(u.get("factor")); return b * f[1] / f[0] - u.num("offset", 0); }

    static String num(double base, Rec u) { return u == null ? plain(base, 3) : plain(fromBase(base, u), 3); }

    // ---------------------------------------------------------------- languages and texts

    /** A 3-digit language code (also from an ISO code); 001 (en) by default. */
    static String lang(String s) {
        if (blank(s)) return "001";
        for (Map.Entry<String, String> e : isoOf.entrySet()) if (e.getValue().equalsIgnoreCase(s.trim())) return e.getKey();
        return s.trim().matches("\\d{1,3}") ? String.format("%03d", Integer.parseInt(s.trim())) : "001";
    }

    static String tx(Rec r, String lang) {
        String v = r.get(isoOf.getOrDefault(lang, "en"));
        return v != null ? v : r.has("en") ? r.get("en") : r.id();
    }

    static String translation(Rec r, String lang) { return x("Translation", t("Language", lang) + t("Text", tx(r, lang))); }

    static String arg(String param, String key) {
        Matcher m = Pattern.compile("-" + key + "=(\\S*)", Pattern.CASE_INSENSITIVE).matcher(param);
        return m.find() ? m.group(1) : "";
    }

    // ---------------------------------------------------------------- XML in and out

    static final ThreadLocal<DocumentBuilder> BUILDER = ThreadLocal.withInitial(() -> {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder b = f.newDocumentBuilder();
            b.setErrorHandler(new DefaultHandler());
            return b;
        } catch (Exception e) { throw new IllegalStateException(e); }
    });

    static Element parse(String xml) {
        try { return BUILDER.get().parse(new InputSource(new StringReader(xml))).getDocumentElement(); }
        catch (Exception e) { throw new Fail(102, "unreadable XML: " + e.getMessage()); }
    }

    static String unescape(String s) {
        Matcher m = ENTITY.matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            String e = m.group(1);
            String r = e.equals("lt") ? "<" : e.equals("gt") ? ">" : e.equals("amp") ? "&" : e.equals("quot") ? "\"" : e.equals("apos") ? "'"
                    : new String(Character.toChars(e.startsWith("#x") ? Integer.parseInt(e.substring(2), 16) : Integer.parseInt(e.substring(1))));
            m.appendReplacement(b, Matcher.quoteReplacement(r));
        }
        return m.appendTail(b).toString();
    }

    static String local(Node n) { return n.getLocalName() != null ? n.getLocalName() : n.getNodeName(); }

    /** Child elements by local name, ignoring case (several request classes were reconstructed). */
    static List<Element> kids(Element e, String name) {
        List<Element> l = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element && local(c).equalsIgnoreCase(name)) l.add((Element) c);
        return l;
    }

    static Element kid(Element e, String name) { List<Element> l = kids(e, name); return l.isEmpty() ? null : l.get(0); }

    static List<Element> path(Element e, String p) {
        List<Element> cur = List.of(e);
        for (String step : p.split("/")) cur = cur.stream().flatMap(c -> kids(c, step).stream()).collect(Collectors.toList());
        return cur;
    }

    static List<Element> deep(Element e, String name) {
        List<Element> l = new ArrayList<>();
        NodeList all = e.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) if (local(all.item(i)).equalsIgnoreCase(name)) l.add((Element) all.item(i));
        return l;
    }

    static String text(Element e, String p) { List<Element> l = path(e, p); return l.isEmpty() ? null : l.get(0).getTextContent().trim(); }

    static List<String> texts(List<Element> l) { return l.stream().map(e -> e.getTextContent().trim()).collect(Collectors.toList()); }

    static List<String> distinct(List<String> l) { return new ArrayList<>(new LinkedHashSet<>(l)); }

    static boolean blank(String s) { return s == null || s.isBlank() || s.trim().equals("null"); }

    static double number(String s) {
        try { return Double.parseDouble(s.trim()); } catch (RuntimeException e) { throw new Fail(100, "not a number: " + s); }
    }

    static double number(String s, double d) { return blank(s) ? d : number(s); }

    static String plain(double v, int decimals) {
        return BigDecimal.valueOf(v).setScale(Math.max(0, decimals), RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static double nice(double v) {
        double p = Math.pow(10, Math.floor(Math.log10(v)));
        for (double m : new double[] {1, 1.5, 2, 2.5, 3, 4, 5, 6, 8, 10}) if (m * p >= v - 1e-9) return m * p;
        return 10 * p;
    }

    static Color color(String rgb, Color d) {
        if (blank(rgb)) return d;
        String[] p = rgb.split("\\s*,\\s*");
        try { return new Color(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim())); }
        catch (RuntimeException e) { throw new Fail(100, "not a colour: " + rgb); }
    }

    static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace('\n', ' ').replace('\r', ' ');
    }

    static String t(String tag, Object v) { return v == null ? "" : "<" + tag + ">" + esc(v) + "</" + tag + ">"; }

    static String x(String tag, CharSequence inner) { return "<" + tag + ">" + inner + "</" + tag + ">"; }
}
