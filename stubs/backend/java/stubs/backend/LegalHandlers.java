/*
 * Part of the stand-in for the app's backend service (see Backend.java): the paths of the
 * legal-representative edition. The unit's manager as the representative sees them, the manager's powers
 * (filter group "13"), appointing a new manager with their powers and handing the representative's role to a
 * member; the workbench's task counts and system notices. Units and their members live in Backend.orgs /
 * Backend.members, as Handlers.units() keeps them.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.Backend.Fail;

import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.str;

final class LegalHandlers {

    private static final JsonElement NONE = JsonNull.INSTANCE;
    /** The manager's powers: field1 "01" always granted, "00" the representative grants or withholds. */
    private static final Map<String, String[]> POWERS = new LinkedHashMap<>();

    static {
        POWERS.put("01", new String[]{"成员管理", "01"});
        POWERS.put("02", new String[]{"单位信息管理", "00"});
        POWERS.put("03", new String[]{"单位证书管理", "00"});
        POWERS.put("04", new String[]{"单位印章管理", "00"});
        POWERS.put("10", new String[]{"法定代表人章", "00"});
    }

    private final Backend b;

    private LegalHandlers(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        new LegalHandlers(b).paths();
    }

    /** Filter group "13": every power the representative can give the manager. */
    static JsonObject powerGroup() {
        JsonArray list = new JsonArray();
        POWERS.forEach((k, v) -> list.add(obj("type", k, "typeValue", v[0], "field1", v[1])));
        return obj("conditionType", "13", "desc", "管理员权限", "isRadio", false, "list", list);
    }

    /** Whether the user is the legal representative of a unit they belong to. */
    static boolean isLegalRep(Backend b, String uid) {
        for (Map<String, JsonObject> m : b.members.values()) {
            JsonObject role = m.get(uid);
            if (role != null && "01".equals(str(role, "isLegal")) && "01".equals(str(role, "isMember"))) return true;
        }
        return false;
    }

    private void paths() {
        // the workbench's tabs: the tasks waiting and done (those its lists show) and the unread system notices
        b.on("task/getGroupTaskCount", r -> {
            int wait = 0, done = 0;
            for (JsonObject t : tasks(r.uid())) {
                if ("00".equals(str(t, "auditStatus"))) wait++;
                else done++;
            }
            return obj("waitTaskCount", wait, "alreadyTaskCount", done, "waitSignTaskCount", 0,
                    "msgCount", notices(r.uid()).stream().filter(n -> !"01".equals(str(n, "readType"))).count());
        });
        b.on("task/listSystemMsg", r -> Backend.page(notices(r.uid()), r).get("records"));
        b.on("legal/getOrgManagerInfo", r -> {
            String uid = managerOf(r.s("orgId"));
            JsonObject u = b.users.get(uid);
            JsonArray names = new JsonArray();
            for (String t : powers(r.s("orgId"))) names.add(POWERS.get(t)[0]);
            return obj("realName", str(u, "realName"), "idNumber", str(u, "idNumber"), "telephoneNum", str(u, "telephoneNum"),
                    "headPortraitUrl", str(u, "headPortraitUrl"), "authDate", str(role(r.s("orgId"), uid), "joinTime"), "powerList", names);
        });
        b.on("legal/getManagerPowerList", r -> {
            JsonArray a = new JsonArray();
            for (String t : powers(r.s("orgId"))) a.add(obj("type", t, "typeValue", POWERS.get(t)[0], "field1", POWERS.get(t)[1]));
            return a;
        });
        b.on("legal/updateManagerPowerList", r -> {
            requireLegal(r);
            setPowers(r.s("orgId"), r.s("powerList"));
            return NONE;
        });
        b.on("legal/legalChangedOrgManager", r -> {
            requireLegal(r);
            JsonObject next = role(r.s("orgId"), r.s("newUserId"));
            if (next == null || !"01".equals(str(next, "isMember"))) throw new Fail("1", "该用户不是单位成员");
            for (Map.Entry<String, JsonObject> e : b.members.get(r.s("orgId")).entrySet()) {
                boolean m = e.getKey().equals(r.s("newUserId"));
                e.getValue().addProperty("isManager", m ? "01" : "00");
                e.getValue().addProperty("managePower", m ? "01" : "00");
                if (m) e.getValue().addProperty("joinTime", Backend.now());
            }
            JsonObject u = b.users.get(r.s("newUserId"));
            JsonObject org = b.orgs.get(r.s("orgId"));
            org.addProperty("managerUserId", r.s("newUserId"));
            org.addProperty("manageName", str(u, "realName"));
            org.addProperty("telephoneNum", str(u, "telephoneNum"));
            setPowers(r.s("orgId"), r.s("powerList"));
            return NONE;
        });
        b.on("legal/changeOrgLegal", r -> {
            requireLegal(r);
            JsonObject next = role(r.s("orgId"), r.s("newUserId"));
            if (next == null || !"01".equals(str(next, "isMember"))) throw new Fail("1", "该用户不是单位成员");
            role(r.s("orgId"), r.uid()).addProperty("isLegal", "00");
            next.addProperty("isLegal", "01");
            JsonObject u = b.users.get(r.s("newUserId"));
            JsonObject org = b.orgs.get(r.s("orgId"));
            org.addProperty("legalRealName", str(u, "realName"));
            org.addProperty("legalIdNumber", str(u, "idNumber"));
            return NONE;
        });
    }

    /** The tasks of the units the user manages, as task/listTask lists them (UnitHandlers). */
    private List<JsonObject> tasks(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, JsonObject>> e : b.members.entrySet()) {
            JsonObject role = e.getValue().get(uid);
            if (role != null && "01".equals(str(role, "isManager"))) out.addAll(b.list("task", e.getKey()));
        }
        return out;
    }

    /**
     * The system notices of what happened to the units the user represents or manages, newest first: an audited
     * application (to join, or to use a seal or the unit's certificate) and a voided seal. Read as task/msgReadSet marks them (ContentHandlers).
     */
    private List<JsonObject> notices(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, JsonObject>> e : b.members.entrySet()) {
            JsonObject role = e.getValue().get(uid);
            if (role == null || !"01".equals(str(role, "isLegal")) && !"01".equals(str(role, "isManager"))) continue;
            for (JsonObject t : b.list("task", e.getKey())) {
                if ("00".equals(str(t, "auditStatus"))) continue;
                boolean seal = "03".equals(str(t, "taskType"));
                out.add(notice(uid, "task-" + str(t, "waitTaskId"), e.getKey(), seal ? "405" : "401", seal ? "印章授权" : "02".equals(str(t, "taskType")) ? "证书申请" : "成员加入",
                        str(t, "taskTitle") + ("01".equals(str(t, "auditStatus")) ? "，已通过" : "，未通过"), str(t, "auditTime")));
            }
            for (JsonObject s : b.list("sealVoid", e.getKey())) {
                out.add(notice(uid, "void-" + str(s, "id"), e.getKey(), "405", "印章作废",
                        str(b.orgs.get(e.getKey()), "orgName") + "的" + str(s, "signTypeValue") + "已作废", str(s, "revokeTime")));
            }
        }
        out.sort((x, y) -> str(y, "createTime").compareTo(str(x, "createTime")));
        return out;
    }

    private JsonObject notice(String uid, String id, String orgId, String jumpType, String title, String content, String time) {
        boolean read = b.list("msgRead", uid).stream().anyMatch(o -> id.equals(str(o, "id")));
        return obj("msgId", id, "msgType", "01", "msgTitle", title, "msgContent", content, "jumpType", jumpType, "webUrl", "",
                "readType", read ? "01" : "00", "createTime", time, "userId", uid, "orgId", orgId, "platformCode", "", "isVersionSupport", "01");
    }

    private JsonObject role(String orgId, String uid) {
        Map<String, JsonObject> m = b.members.get(orgId);
        if (m == null) throw new Fail("1", "单位不存在");
        return m.get(uid);
    }

    private String managerOf(String orgId) {
        Map<String, JsonObject> m = b.members.get(orgId);
        if (m != null) {
            for (Map.Entry<String, JsonObject> e : m.entrySet()) if ("01".equals(str(e.getValue(), "isManager"))) return e.getKey();
        }
        throw new Fail("1", "该单位暂无管理员");
    }

    private void requireLegal(Backend.Req r) {
        JsonObject me = role(r.s("orgId"), r.uid());
        if (me == null || !"01".equals(str(me, "isLegal"))) throw new Fail("1", "您不是该单位的法定代表人");
    }

    /** The manager's granted powers; all of them until the representative sets them. */
    private List<String> powers(String orgId) {
        List<JsonObject> l = b.list("powers", orgId);
        if (l.isEmpty()) return List.copyOf(POWERS.keySet());
        return Arrays.asList(str(l.get(0), "list").split(","));
    }

    private void setPowers(String orgId, String list) {
        for (String t : list.split(",")) if (!POWERS.containsKey(t)) throw new Fail("1", "权限不存在：" + t);
        List<JsonObject> l = b.list("powers", orgId);
        l.clear();
        l.add(obj("list", list));
    }
}
