/*
 * Converts objects to and from JSON and YAML files and strings, using Gson for the older file
 * methods and the string helpers, and Jackson for the other file methods. The Jackson mappers and
 * their pretty-printing writers are static and shared by every call; the static block configures
 * both mappers to use fields only before the writers are built. Gson calls create a fresh Gson
 * each time, so they follow Gson's own defaults rather than the Jackson settings.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Json 工具类
 */
public class JsonYamlUtils {
    private static ObjectMapper jsonMapper = new ObjectMapper();
    /**
     * Null only until the static block assigns it, which happens at class load before any method
     * can run.
     */
    private static ObjectWriter jsonWriter = null;
    private static ObjectMapper yamlMapper = new ObjectMapper(new YAMLFactory());
    private static ObjectWriter yamlWriter = null;

    static {
        // Both mappers serialize fields only, ignoring getters, setters and creators
        Lists.newArrayList(jsonMapper, yamlMapper)
                .stream().forEach((mapper) -> {

            mapper.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE);
            mapper.setVisibility(mapper.getSerializationConfig().getDefaultVisibilityChecker()
                    .withFieldVisibility(JsonAutoDetect.Visibility.ANY)
                    .withGetterVisibility(JsonAutoDetect.Visibility.NONE)
                    .withSetterVisibility(JsonAutoDetect.Visibility.NONE)
                    .withCreatorVisibility(JsonAutoDetect.Visibility.NONE));
        });

        // Built after the visibility settings because an ObjectWriter keeps the mapper
        // configuration it was created with; a writer built earlier would still serialize through
        // getters.
        jsonWriter = jsonMapper.writerWithDefaultPrettyPrinter();
        yamlWriter = yamlMapper.writerWithDefaultPrettyPrinter();
    }


    @Deprecated
    public static <T> void writeGsonFile(T value, String path) {
        // On any failure the exception is printed and rethrown unchecked, so callers learn that
        // the file was not written.
        String json = new GsonBuilder().setPrettyPrinting().create().toJson(value);
        BufferedWriter writer = null;
        try {
            // FileWriter replaces any existing file and encodes with the platform default charset.
            writer = new BufferedWriter(new FileWriter(new File(path)));
            writer.write(json);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Deprecated
    public static <T> T readGsonFile(String path, T... type) throws IOException {
        // Called with the path alone: the empty array that Java passes for type has the class of
        // T at the call as its component type (without T's own type arguments), and Gson reads
        // into that class.
        return readGsonFile(path, (TypeToken<T>) TypeToken.get(type.getClass().getComponentType()));
    }

    @Deprecated
    public static <T> T readGsonFile(String path, TypeToken<T> token) throws IOException {
        // readFileToString without a charset also uses the platform default, matching how
        // writeGsonFile writes.
        return new Gson().fromJson(FileUtils.readFileToString(new File(path)), token.getType());
    }

    @Deprecated
    public static <T> T readGsonFile(String path, TypeToken<T> token, T value) throws IOException {
        // Only a missing file returns the given default, and the default is not written to disk; a
        // file that exists but cannot be read or parsed still throws.
        if (!new File(path).exists()) {
            return value;
        }
        return readGsonFile(path, token);
    }

    public static <T> T fromGsonString(String json, TypeToken<T> token) throws IOException {
        return new Gson().fromJson(json, token.getType());
    }

    public static <T> String toJsonString(T value) throws IOException {
        // Compact output, unlike the pretty-printed writeGsonFile.
        return new Gson().toJson(value);
    }


    public static <T> void writeJsonFile(T value, String path) throws IOException {
        jsonWriter.writeValue(new File(path), value);
    }

    public static <T> T readJsonFile(String path, TypeReference reference) throws IOException {
        // The reference is raw, so the cast is unchecked; if T differs from what the reference
        // reads, the ClassCastException appears at the caller's assignment instead of here.
        return (T) jsonMapper.readValue(new File(path), reference);
    }

    public static <T> void writeYamlFile(T value, String path) throws IOException {
        // Uses the same field-only rules as the JSON writer, so the same object gives the same
        // properties in either format.
        yamlWriter.writeValue(new File(path), value);
    }

    public static <T> T readYamlFile(String path, TypeReference reference) throws IOException {
        return (T) yamlMapper.readValue(new File(path), reference);
    }
}
