/*
 * Builds extra cutting recipes after a server data load. Two JSON reload listeners fill 原料表 and
 * 配方表. 原料表 holds named groups of items matched by wildcard patterns, keyed by what the wildcards
 * captured. 配方表 holds rules that map an input name to output names and counts. 加载配方 registers both
 * listeners and keeps the server's recipe manager. 标签更新 then indexes existing recipes of type
 * RecipeType.f_44112_, turns each rule into input/output pairs, chains them in 递归配方, and pushes
 * each new pair through 添加配方. It clears the tables and the manager reference at the end.
 */
package garmetec.universal_cutting_recipe;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntMaps;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.Reference2IntArrayMap;
import it.unimi.dsi.fastutil.objects.Reference2IntMap;
import it.unimi.dsi.fastutil.objects.Reference2IntMaps;
import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceFunction;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.StonecutterRecipe;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 通用切制配方
 */
@Mod(u901au7528u5207u5236u914du65b9.MODID)
@Mod.EventBusSubscriber
public final class u901au7528u5207u5236u914du65b9 {

    public static final String MODID = "universal_cutting_recipe";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
    /**
     * Maps a group name from the ingredient JSON keys to its members. Each member is keyed by the
     * item's namespace plus the text its pattern's wildcards captured. Groups with the same name
     * in several files merge.
     */
    private static final Object2ReferenceOpenHashMap<String, Object2ReferenceMap<ResourceLocation, Item>> 原料表;
    /**
     * Maps an input name, either a 原料表 group or "*", to output names with counts. A repeated
     * output name for the same input keeps the last number read.
     */
    private static final Object2ReferenceOpenHashMap<String, Object2IntMap<String>> 配方表;
    /**
     * Receives the JSON files under the universal_ingredient directory. Each top-level key names a
     * group, and its array holds item path patterns.
     */
    private static final PreparableReloadListener 原料加载器 = new SimpleJsonResourceReloadListener(GSON, "universal_ingredient") {

        @Override
        protected void m_5787_(Map<ResourceLocation, JsonElement> jsonMap, ResourceManager resourceManager, ProfilerFiller profiler) {

            // Rebuilt from scratch on each reload.
            原料表.clear();
            for (var 文件元素 : jsonMap.values()) {
                if (文件元素 instanceof JsonObject 文件实例) {
                    for (var 原料对 : 文件实例.entrySet()) {
                        // Non-array values and non-primitive array elements are skipped silently.
                        if (原料对.getValue() instanceof JsonArray 数组) {
                            for (var 元素 : 数组) {
                                if (元素.isJsonPrimitive()) {
                                    // The group map is created before matching, so a pattern that
                                    // matches nothing can leave an empty group, which the loop
                                    // below removes.
                                    解析(元素.getAsString(), 原料表.computeIfAbsent(原料对.getKey(), 名称 -> new Object2ReferenceOpenHashMap<>(10, 0.625F)));
                                }
                            }
                        }
                    }
                }
            }

            var 迭代器 = 原料表.values().iterator();
            while (迭代器.hasNext()) {
                // The cast holds because every group value was created as an
                // Object2ReferenceOpenHashMap above.
                var 原料值表 = (Object2ReferenceOpenHashMap<ResourceLocation, Item>) 迭代器.next();
                if (!原料值表.isEmpty()) {
                    // Lookups of an absent capture key then yield Items.f_41852_, which 标签更新
                    // treats as no item.
                    原料值表.defaultReturnValue(Items.f_41852_);
                    原料值表.trim();
                } else {
                    迭代器.remove();
                }
            }

        }

        /**
         * 按 * 拆分字符串，把路径与之匹配的物品加入目标表
         * @param 字符串 以 * 作通配符的物品路径
         * @param 原料值表 目标表
         */
        private static void 解析(String 字符串, Map<ResourceLocation, Item> 原料值表) {
            int 索引 = 0;
            int 位置 = 字符串.length();
            if (索引 == 位置) {
                // 不能使用空值
                throw new JsonParseException("结构不能为空");
            }
            {
                char 字符 = 字符串.charAt(索引);
                var 编码 = new ReferenceArrayList<String>();
                boolean 头通配 = 字符 == '*';
                // For "*" alone the star is not skipped. The loop then records one empty segment
                // and sets 尾通配, so every item matches with its whole path captured.
                if (头通配 && 位置 > 1) {
                    ++索引;
                }
                {
                    var 构建器 = new StringBuilder();
                    // Splits on each '*'. For "*_planks" this yields segments ["_planks"], with
                    // 头通配 true and 尾通配 false.
                    do {
                        if ((字符 = 字符串.charAt(索引)) == '*') {
                            编码.add(构建器.toString());
                            构建器.setLength(0);
                        } else {
                            构建器.append(字符);
                        }
                    } while (++索引 < 位置);
                    boolean 尾通配;
                    // A pattern ending in '*' leaves the builder empty, so no trailing segment is
                    // added and 尾通配 marks the open end.
                    if (!(尾通配 = 构建器.isEmpty())) {
                        编码.add(构建器.toString());
                    }
                    // Every registered item is tested against the segments.
                    for (var 物品 : BuiltInRegistries.f_257033_) {
                        添加(头通配, 尾通配, 编码, 物品, 原料值表);
                    }
                }
            }
        }

        /**
         * @param 头通配 开始是通配符吗
         * @param 尾通配 结束是通配符吗
         * @param 编码 输出匹配段
         * @param 物品 被检测的结果
         * @param 原料值表 目标表
         */
        private static void 添加(boolean 头通配, boolean 尾通配, ReferenceArrayList<String> 编码, Item 物品, Map<ResourceLocation, Item> 原料值表) {
            int 索引 = 0;
            int 位置 = 0;
            // Only the path is matched; the namespace is carried into the key unchanged.
            ResourceLocation 命名空间 = 命名空间(物品);
            String 字符串 = 命名空间.m_135815_();
            StringBuilder 名称 = new StringBuilder(命名空间.m_135815_().length());
            // With a leading wildcard, the first segment may sit anywhere and the text before it
            // is captured. Otherwise the path must start with it, and 位置 stays 0.
            if (头通配 ? (位置 = 字符串.indexOf(编码.get(索引))) < 0 : !字符串.startsWith(编码.get(索引))) {
                return;
            }
            if (位置 != 0) {
                名称.append(字符串, 0, 位置);
            }
            位置 += 编码.get(索引).length();
            // Each later segment is searched for from the end of the previous one. The text
            // skipped over joins the capture.
            while (++索引 < 编码.size()) {
                int 新位置 = 字符串.indexOf(编码.get(索引), 位置);
                if (新位置 < 0) {
                    return;
                }
                名称.append(字符串, 位置, 新位置);
                位置 = 新位置 + 编码.get(索引).length();
            }
            // Without a trailing wildcard, the last segment must end the path. For example,
            // "*_planks" against minecraft:oak_planks captures "oak" and stores the key
            // minecraft:oak with that item.
            if (尾通配 || 位置 == 字符串.length()) {
                原料值表.put(ResourceLocation.fromNamespaceAndPath(命名空间.m_135827_(), (尾通配 ? 名称.append(字符串, 位置, 字符串.length()) : 名称).toString()), 物品);
            }
        }

    };
    /**
     * Receives the JSON files under universal_recipe. Each top-level key is an input name whose
     * object maps output names to counts.
     */
    private static final PreparableReloadListener 配方加载器 = new SimpleJsonResourceReloadListener(GSON, "universal_recipe") {

        @Override
        protected void m_5787_(Map<ResourceLocation, JsonElement> jsonMap, ResourceManager resourceManager, ProfilerFiller profiler) {
            配方表.clear();
            for (var 文件元素 : jsonMap.values()) {
                if (文件元素 instanceof JsonObject 文件实例) {
                    for (var 配方对 : 文件实例.entrySet()) {
                        if (配方对.getValue() instanceof JsonObject 配方实例) {
                            Object2IntMap<String> 配方数量表 = 配方表.computeIfAbsent(配方对.getKey(), 名称 -> new Object2IntOpenHashMap<>(10, 0.625F));
                            for (var 数量对 : 配方实例.entrySet()) {
                                // Non-numeric values are skipped, and getAsInt truncates
                                // fractional numbers.
                                if (数量对.getValue() instanceof JsonPrimitive 原始 && 原始.isNumber()) {
                                    配方数量表.put(数量对.getKey(), 原始.getAsInt());
                                }
                            }
                        }
                    }
                }
            }
            // Empty rule sets are dropped, so each remaining input has at least one output.
            var 迭代器 = 配方表.values().iterator();
            while (迭代器.hasNext()) {
                var 配方值表 = (Object2IntOpenHashMap<String>) 迭代器.next();
                if (配方值表.isEmpty()) {
                    迭代器.remove();
                } else {
                    配方值表.trim();
                }
            }
        }

    };
    /**
     * Set by 加载配方 and cleared at the end of 标签更新; 添加配方 needs it set.
     */
    private static RecipeManager 配方管理器;
    
    static {
        原料表 = new Object2ReferenceOpenHashMap<>(40, 0.625F);
        // Looking up an unknown group yields an empty map whose get also returns Items.f_41852_.
        // Chained lookups in 标签更新 therefore need no null checks.
        原料表.defaultReturnValue(new Object2ReferenceMaps.EmptyMap<ResourceLocation, Item>() {

            @Override
            public Item get(Object 键) {
                return Items.f_41852_;
            }

        });
        配方表 = new Object2ReferenceOpenHashMap<>(40, 0.625F);
        // Unknown inputs read as having no outputs.
        配方表.defaultReturnValue(Object2IntMaps.emptyMap());
    }

    /**
     * Extends an item's outputs transitively, depth first. Once an output's own outputs are
     * complete, each is added to the input with the counts multiplied: A→2 B and B→3 C add A→6 C.
     * 递归表 marks visited items so cycles stop, and an item reached again mid-recursion contributes
     * only what it has so far.
     */
    private static void 递归配方(Item 输入, Reference2ReferenceOpenHashMap<Item, Reference2IntMap<Item>> 切制配方表, ReferenceOpenHashSet<Item> 递归表) {
        if (递归表.add(输入)) {
            Reference2IntMap<Item> 输出集 = 切制配方表.get(输入);
            // Iterates a snapshot because 输出集 gains entries inside the loop.
            for (var 输出对 : new Reference2IntArrayMap<>(输出集).reference2IntEntrySet()) {
                Item 输出 = 输出对.getKey();
                if (!递归表.contains(输出)) {
                    递归配方(输出, 切制配方表, 递归表);
                }
                int 倍数 = 输出对.getIntValue();
                for (var 二次输出对 : 切制配方表.get(输出).reference2IntEntrySet()) {
                    Item 二次输出 = 二次输出对.getKey();
                    // Skips pairs that would cut an item back into itself.
                    if (输入 == 二次输出) {
                        continue;
                    }
                    int 数量 = 二次输出对.getIntValue() * 倍数;
                    // putIfAbsent returns the map's default 0 when the pair was absent. An
                    // existing pair therefore keeps its count and is not registered again.
                    if (输出集.putIfAbsent(二次输出, 数量) == 0) {
                        添加配方(输入, 二次输出, 数量);
                    }
                }
            }
        }
    }

    /**
     * Resolves the item's registry id through its holder's key.
     */
    private static ResourceLocation 命名空间(Item 物品) {
        return 物品.m_204114_().m_205785_().m_135782_();
    }

    /**
     * Registers a StonecutterRecipe in group "dynamic" with id MODID:<input>/<output>, using each
     * id's m_214298_ form. The manager object must implement u914du65b9u7ba1u7406u5668, or the
     * cast throws ClassCastException.
     */
    private static void 添加配方(Item 输入, Item 输出, int 数量) {
        ((u914du65b9u7ba1u7406u5668) 配方管理器).通用切制配方$添加配方(new StonecutterRecipe(ResourceLocation.fromNamespaceAndPath(MODID, 命名空间(输入).m_214298_() + '/' + 命名空间(输出).m_214298_()), "dynamic", Ingredient.m_43929_(输入), new ItemStack(输出, 数量)));
    }

    /**
     * The listeners registered here fill the tables during the reload. The stored manager is the
     * one that 添加配方 adds recipes to.
     */
    @SubscribeEvent
    public static void 加载配方(AddReloadListenerEvent 事件) {
        事件.addListener(原料加载器);
        事件.addListener(配方加载器);
        配方管理器 = 事件.getServerResources().m_206887_();
    }

    /**
     * 天真地构建依赖于迭代顺序的配方
     */
    @SubscribeEvent
    public static void 标签更新(TagsUpdatedEvent 事件) {
        // 只处理服务端数据加载
        if (事件.getUpdateCause() != TagsUpdatedEvent.UpdateCause.SERVER_DATA_LOAD) {
            // Other causes skip the build, since the tables and manager are prepared only by a
            // server data reload.
            return;
        }
        // Indexes cutting pairs from input item to output item and count. Unknown inputs read as
        // an empty map.
        var 切制配方表 = new Reference2ReferenceOpenHashMap<Item, Reference2IntMap<Item>>(80, 0.625F);
        切制配方表.defaultReturnValue(Reference2IntMaps.emptyMap());
        Reference2ReferenceFunction<Item, Reference2IntMap<Item>> 构造函数 = 键 -> new Reference2IntOpenHashMap<>(10, 0.625F);
        // Seeds the index from existing recipes, one entry per item the first ingredient accepts.
        // A later recipe for the same pair overwrites the count, and seeded pairs are never
        // re-registered below.
        for (var 配方 : 配方管理器.m_44013_(RecipeType.f_44112_)) {
            var 输出组 = 配方.m_8043_(RegistryAccess.f_243945_);
            for (var 输入组 : 配方.m_7527_().get(0).m_43908_()) {
                切制配方表.computeIfAbsent(输入组.m_41720_(), 构造函数).put(输出组.m_41720_(), 输出组.m_41613_());
            }
        }
        var 迭代器 = 配方表.object2ReferenceEntrySet().fastIterator();
        while (迭代器.hasNext()) {
            var 物品对 = 迭代器.next();
            var 输入名称 = 物品对.getKey();
            var 输出数量集 = 物品对.getValue().object2IntEntrySet();
            // For a "*" input, each output key is a group, and each member is cut from the item
            // whose id equals its capture key. For example, key minecraft:oak in group planks
            // gives the item minecraft:oak as input. Ids that resolve to Items.f_41852_ are
            // skipped.
            if ("*".equals(输入名称)) {
                for (var 输出对 : 输出数量集) {
                    for (var 原料对 : 原料表.get(输出对.getKey()).object2ReferenceEntrySet()) {
                        var 输入 = BuiltInRegistries.f_257033_.m_7745_(原料对.getKey());
                        var 输出 = 原料对.getValue();
                        if (输入 != Items.f_41852_ && 切制配方表.computeIfAbsent(输入, 构造函数).putIfAbsent(输出, 输出对.getIntValue()) == 0) {
                            添加配方(输入, 输出, 输出对.getIntValue());
                        }
                    }
                }
            } else {
                // Otherwise each member of the input group is an input. An output name without ':'
                // is another group looked up under the same capture key, so planks minecraft:oak
                // pairs with slabs minecraft:oak. A name with ':' is one fixed item id for every
                // member.
                for (var 输出对 : 输出数量集) {
                    for (var 原料对 : 原料表.get(输入名称).object2ReferenceEntrySet()) {
                        var 输出名称 = 输出对.getKey();
                        var 输入 = 原料对.getValue();
                        // ResourceLocation.parse throws on a malformed id.
                        var 输出 = 输出名称.indexOf(':') < 0 ? 原料表.get(输出名称).get(原料对.getKey()) : BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.parse(输出名称));
                        if (输出 != Items.f_41852_ && 切制配方表.computeIfAbsent(输入, 构造函数).putIfAbsent(输出, 输出对.getIntValue()) == 0) {
                            添加配方(输入, 输出, 输出对.getIntValue());
                        }
                    }
                }
            }
        }

        // Shared across all roots so each item is expanded once.
        var 递归表 = new ReferenceOpenHashSet<Item>(切制配方表.size(), 0.625F);
        for (var 输入 : 切制配方表.keySet()) {
            递归配方(输入, 切制配方表, 递归表);
        }

        // Frees the tables and drops the manager; the next reload and 加载配方 refill them.
        原料表.clear();
        配方表.clear();
        配方管理器 = null;

    }

}
