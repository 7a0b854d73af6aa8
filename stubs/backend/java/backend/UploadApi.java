/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Image uploads: each file of the multipart request is kept and listed in the images table as
 * image_id and image_url (PostImgBean), for the paths that take an image_id later.
 */
class UploadApi {
    private final Backend backend;
    private final Store store;

    UploadApi(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        backend.route("POST", "/api/image/upload", this::uploadImage);
    }

    private Object uploadImage(Req req) {
        JsonObject me = req.me();
        if (req.files.isEmpty()) {
            throw ApiError.bad("请选择图片");
        }
        JsonArray images = new JsonArray();
        for (Req.Upload file : req.files) {
            String url = backend.uploadUrl(store.saveUpload(file.name, file.bytes));
            JsonObject image = new JsonObject();
            image.addProperty("image_id", store.newId());
            image.addProperty("image_url", url);
            image.addProperty("url", url);
            image.addProperty("member_id", Lists.str(me, "member_id"));
            store.add("images", image);
            images.add(image);
        }
        req.message = "上传成功";
        return images;
    }
}
