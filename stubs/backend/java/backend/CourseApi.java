/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The course tab: categories, sort options and the course list of a category in the chosen sort.
 * A category id of "0" (or none) means every course.
 */
class CourseApi {
    private final Store store;

    CourseApi(Backend backend) {
        this.store = backend.store;
        backend.route("GET", "/api/course/class", req -> Lists.tabs(store.where("course_classes", c -> true)));
        backend.route("GET", "/api/course/sort", req -> Lists.tabs(store.where("course_sorts", s -> true)));
        backend.route("GET", "/api/course/list", this::list);
    }

    private Object list(Req req) {
        String classId = req.get("class_id");
        List<JsonObject> courses = store.where("courses", c -> !Lists.given(classId) || classId.equals(Lists.str(c, "class_id")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : Lists.sort(courses, Lists.sortOf(store, "course_sorts", req.get("sort_id")))) {
            rows.add(listItem(store, course));
        }
        return Store.page(rows, req.page());
    }

    /** A course as a CourseList row; chapter_num counts its chapters in course_chapters. */
    static JsonObject listItem(Store store, JsonObject course) {
        String id = Lists.str(course, "course_id");
        JsonObject row = new JsonObject();
        row.addProperty("is_advert", "0");
        row.addProperty("advert_id", "");
        row.addProperty("course_id", id);
        row.addProperty("ids", id);
        row.addProperty("title", Lists.str(course, "title"));
        row.addProperty("type", Lists.str(course, "type"));
        row.addProperty("type_name", Lists.str(course, "type_name"));
        row.addProperty("cover", Lists.str(course, "cover"));
        row.addProperty("price", Lists.str(course, "price"));
        row.addProperty("original_price", Lists.str(course, "original_price"));
        row.addProperty("user_num", Lists.str(course, "user_num"));
        row.addProperty("remarks", Lists.str(course, "remarks"));
        row.addProperty("chapter_num", String.valueOf(Lists.count(store, "course_chapters", "course_id", id)));
        return row;
    }
}
