package orion.acquila.libra.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

// Runs a shell command and reads the lines that it prints; a command that can't run prints none.
public class OutputReader {
    public static String[] readLines(String command) {
        List<String> lines = new ArrayList<>();
        try {
            Process process = Runtime.getRuntime().exec(command);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            // nothing printed
        }
        return lines.toArray(new String[0]);
    }
}
