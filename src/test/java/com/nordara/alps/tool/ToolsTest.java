/*
 * Runs the tokenizer and sentence-detection command-line tools end to end on temporary files and
 * checks the lines they write. The helper writes the input lines to a new file, calls the chosen
 * tool's main with the input and output paths, and reads the output back as UTF-8.
 */
package com.nordara.alps.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ToolsTest {

    /**
     * TemporaryFolder gives each test a fresh directory, so the fixed name out.txt cannot clash
     * between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The flag goes only to SentenceDetectTool, as its first argument; TokenizerTool takes just
     * the two paths.
     */
    private List<String> run(boolean sentenceTool, String flag, String... lines) throws Exception {
        File in = folder.newFile();
        File out = new File(folder.getRoot(), "out.txt");
        Files.write(in.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        if (sentenceTool) {
            SentenceDetectTool.main(new String[]{flag, in.getPath(), out.getPath()});
        } else {
            TokenizerTool.main(new String[]{in.getPath(), out.getPath()});
        }
        return Files.readAllLines(out.toPath(), StandardCharsets.UTF_8);
    }

    @Test
    public void tokenizerToolWritesOneTokenLinePerInputLine() throws Exception {
        // Abbreviations, times, thousands separators and hyphenated words stay whole, only the
        // final dot is split off, and tokens are joined by single spaces.
        assertEquals(Arrays.asList("Mr. Smith met Dr. Jones at 10:30 and paid 1,000 dollars .", "I sent an e-mail ."),
                run(false, null, "Mr. Smith met Dr. Jones at 10:30 and paid 1,000 dollars.", "I sent an e-mail."));
    }

    @Test
    public void sentenceDetectToolWritesOneSentencePerLine() throws Exception {
        // "Mr." does not end a sentence.
        assertEquals(Arrays.asList("Mr. Smith went home.", "He slept."),
                run(true, "false", "Mr. Smith went home. He slept."));
        // With flag "true", the full-width "！" and "。" split sentences and come out as "!" and
        // "."; with "false" the line stays whole.
        assertEquals(Arrays.asList("Hi!", "Bye."), run(true, "true", "Hi！Bye。"));
        assertEquals(Arrays.asList("Hi！Bye。"), run(true, "false", "Hi！Bye。"));
    }

    @Test
    public void toolsWithTooFewArgumentsPrintUsageAndWriteNothing() throws Exception {
        File in = folder.newFile("in.txt");
        String out = new File(folder.getRoot(), "out.txt").getPath();
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is redirected into a buffer to capture the usage text, and the finally
        // block restores it even if a tool throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            TokenizerTool.main(new String[]{in.getPath()});
            SentenceDetectTool.main(new String[]{in.getPath(), out});
        } finally {
            System.setOut(stdout);
        }
        String usage = printed.toString("UTF-8");
        assertTrue(usage.contains("args size should be 2."));
        assertTrue(usage.contains("args size should be 3."));
        // Only the input file is left, so neither tool created an output file when it was given
        // too few arguments.
        assertArrayEquals(new String[]{"in.txt"}, folder.getRoot().list());
    }
}
