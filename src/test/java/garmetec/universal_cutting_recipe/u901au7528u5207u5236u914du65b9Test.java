/*
 * Runs the mod end to end: each test writes ingredient and recipe JSON into a temporary data pack
 * and loads it through Launcher.load. It then checks the sorted stonecutting recipes the server
 * holds, each rendered as 'id: input -> count output'. Launcher sets up the server and the mod
 * only once per JVM, so every test after the first reuses the same mod instance. The last test
 * builds a cutting recipe directly and checks its matching and output.
 */
package garmetec.universal_cutting_recipe;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Launcher;

/** JSON 里的 ' 写作 " */
class u901au7528u5207u5236u914du65b9Test {

    /**
     * A new directory per test; within one test, writing the same path again overwrites it.
     */
    @TempDir
    Path 包;

    private void 写(String 路径, String 内容) throws Exception {
        Path 文件 = 包.resolve("data/" + 路径);
        Files.createDirectories(文件.getParent());
        Files.writeString(文件, 内容.replace('\'', '"'));
    }

    private List<String> 加载(String 原因, String 原料, String 配方) throws Throwable {
        // The names are fixed, so a second load in the same test replaces the first load's data.
        写("test/universal_ingredient/a.json", 原料);
        写("test/universal_recipe/a.json", 配方);
        return Launcher.load(原因, List.of(包));
    }

    private List<String> 加载(String 原料, String 配方) throws Throwable {
        return 加载("SERVER_DATA_LOAD", 原料, 配方);
    }

    private static String 配方(String 输入, int 数量, String 输出) {
        // For example ("stone", 2, "stone_slab") gives
        // "universal_cutting_recipe:minecraft.stone/minecraft.stone_slab: minecraft:stone -> 2
        // minecraft:stone_slab".
        return "universal_cutting_recipe:minecraft." + 输入 + "/minecraft." + 输出 + ": minecraft:" + 输入 + " -> " + 数量 + " minecraft:" + 输出;
    }

    @Test
    void 头中尾通配符的词干与链式配方的数量相乘() throws Throwable {
        // Stems come from the wildcard part, so spruce_log pairs with birch_log.
        // stripped_spruce_log gets 4 spruce_planks, which spruce-to-birch turns into birch_planks
        // at 4 × 3 = 12.
        assertEquals(List.of(配方("spruce_log", 3, "birch_log"), 配方("spruce_planks", 3, "birch_planks"), 配方("spruce_slab", 3, "birch_slab"),
                        配方("stripped_oak_log", 4, "oak_planks"), 配方("stripped_spruce_log", 12, "birch_planks"), 配方("stripped_spruce_log", 4, "spruce_planks")),
                加载("{'stripped': ['stripped_*_log'], 'planks': ['*_planks'], 'spruce': ['spruce_*'], 'birch': ['birch_*']}",
                        "{'stripped': {'planks': 4}, 'spruce': {'birch': 3}}"));
        // 石头的输出集在链式遍历中扩容
        String 共同 = "oak_log spruce_log birch_log oak_planks spruce_planks birch_planks oak_slab spruce_slab ".replaceAll("(\\w+) ", "'minecraft:$1': 1, ");
        // stone reaches stick only via cobblestone (1 × 1) and cobblestone_slab only via
        // stone_slab (2 × 1).
        assertTrue(加载("{'s': ['stone'], 'c': ['cobblestone'], 'l': ['stone_slab']}", "{'s': {'minecraft:cobblestone': 1, 'minecraft:stone_slab': 2}, 'c': {" + 共同
                + "'minecraft:stick': 1}, 'l': {" + 共同 + "'minecraft:cobblestone_slab': 1}}").containsAll(List.of(配方("stone", 1, "stick"), 配方("stone", 2, "cobblestone_slab"))));
    }

    @Test
    void 输出为物品ID且跳过非数字数量与未知物品() throws Throwable {
        // Diamond is not among the registered items and '2' is a string, so both targets are
        // dropped; 'bad', a string rather than a list, does not fail the load.
        assertEquals(List.of(配方("birch_planks", 4, "stick"), 配方("oak_planks", 4, "stick"), 配方("spruce_planks", 4, "stick")),
                加载("{'planks': ['*_planks'], 'slabs': ['*_slab'], 'bad': 'oak_log'}", "{'planks': {'minecraft:stick': 4, 'minecraft:diamond': 1, 'slabs': '2'}}"));
    }

    @Test
    void 星号从词干物品切制且已有的切制配方不再添加() throws Throwable {
        写("minecraft/recipes/a.json", "{'type': 'minecraft:stonecutting', 'ingredient': {'item': 'minecraft:stone'}, 'result': 'minecraft:stone_slab'}");
        写("minecraft/recipes/b.json", "{'type': 'minecraft:stonecutting', 'ingredient': {'item': 'minecraft:oak_log'}, 'result': 'minecraft:oak_planks'}");
        // '*' takes each *_slab stem as an item, so cobblestone gets a slab recipe; stone to
        // stone_slab and oak_log to oak_planks are skipped because files a and b already cut them.
        assertEquals(List.of("minecraft:a: minecraft:stone -> 1 minecraft:stone_slab", "minecraft:b: minecraft:oak_log -> 1 minecraft:oak_planks",
                        配方("birch_log", 4, "birch_planks"), 配方("cobblestone", 3, "cobblestone_slab"), 配方("spruce_log", 4, "spruce_planks")),
                加载("{'slabs': ['*_slab'], 'logs': ['*_log'], 'planks': ['*_planks']}", "{'*': {'slabs': 3}, 'logs': {'planks': 4}}"));
    }

    @Test
    void 客户端标签更新不添加配方() throws Throwable {
        assertEquals(List.of(), 加载("CLIENT_PACKET_RECEIVED", "{'logs': ['*_log'], 'planks': ['*_planks']}", "{'logs': {'planks': 4}}"));
    }

    @Test
    void 空结构使数据加载失败而单个星号按ID收入全部物品() throws Throwable {
        assertEquals("结构不能为空", assertThrows(RuntimeException.class, () -> 加载("{'logs': ['']}", "{}")).getMessage());
        // '*' alone gives each item its whole path as stem, so the cobble* stems stone and
        // stone_slab pick those items.
        assertEquals(List.of(配方("cobblestone", 1, "stone"), 配方("cobblestone_slab", 1, "stone_slab")), 加载("{'all': ['*'], 'cob': ['cobble*']}", "{'cob': {'all': 1}}"));
    }

    @Test
    void 再次加载从新数据开始() throws Throwable {
        加载("{'logs': ['*_log'], 'planks': ['*_planks']}", "{'logs': {'planks': 4}}");
        // The second load must hold none of the first load's log-to-planks recipes, even though
        // the mod instance is shared.
        assertEquals(List.of(配方("cobblestone", 2, "cobblestone_slab"), 配方("stone", 2, "stone_slab")), 加载("{'slabs': ['*_slab']}", "{'*': {'slabs': 2}}"));
    }

    private static Item 物品(String 路径) {
        return BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.fromNamespaceAndPath("minecraft", 路径));
    }

    private static Container 容器(Item 槽0, Item 其他) {
        return 槽 -> new ItemStack(槽 == 0 ? 槽0 : 其他, 1);
    }

    @Test
    void 切制配方在槽0放着输入时匹配并给出输出的副本() {
        Item 石头 = 物品("stone");
        Item 圆石 = 物品("cobblestone");
        var 输出 = new ItemStack(物品("stone_slab"), 2);
        var 配方 = new u5207u5236u914du65b9(石头, 输出, ResourceLocation.fromNamespaceAndPath("test", "stone"));
        assertTrue(配方.m_5818_(容器(石头, 圆石), null));
        // Stone is in every other slot, yet only slot 0 counts.
        assertFalse(配方.m_5818_(容器(圆石, 石头), null));
        assertSame(石头, 配方.m_7527_().get(0).m_43908_()[0].m_41720_());
        var 副本 = 配方.m_5874_(容器(石头, 圆石), null);
        assertNotSame(输出, 副本);
        assertTrue(副本.m_150930_(物品("stone_slab")) && 副本.m_41613_() == 2);
    }
}
