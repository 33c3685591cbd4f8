/*
 * Stand-in replacement of mobile-ffmpeg (com.arthenica.mobileffmpeg.FFmpeg) for this project: the
 * library is not served here and its native ffmpeg cannot run. It does no encoding. A stream copy
 * ("-c copy") of one input file, or a concat list naming one file, is done by copying that file to
 * the output path (a trim's -ss/-to range is not applied: the whole input is kept), returning 0.
 * Every other command returns 1, the failure code, so the caller's error path runs.
 */
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class FFmpeg {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_FAILURE = 1;

    private FFmpeg() {
    }

    public static int execute(String[] arguments) {
        List<String> args = new ArrayList<>();
        for (String argument : arguments) args.add(argument);
        int input = args.indexOf("-i");
        int codec = args.indexOf("-c");
        if (input < 0 || input != args.lastIndexOf("-i") || codec < 0 || codec + 1 >= args.size()
                || !"copy".equals(args.get(codec + 1)) || args.size() < 3) {
            return RETURN_CODE_FAILURE;
        }
        File source = new File(args.get(input + 1));
        File output = new File(args.get(args.size() - 1));
        try {
            int format = args.indexOf("-f");
            if (format >= 0 && format + 1 < args.size() && "concat".equals(args.get(format + 1))) {
                List<File> parts = concatParts(source);
                if (parts.size() != 1) return RETURN_CODE_FAILURE;
                source = parts.get(0);
            }
            if (!source.isFile() || output.exists()) return RETURN_CODE_FAILURE;
            Files.copy(source.toPath(), output.toPath(), StandardCopyOption.COPY_ATTRIBUTES);
            return RETURN_CODE_SUCCESS;
        } catch (IOException e) {
            return RETURN_CODE_FAILURE;
        }
    }

    /** The files of a concat list: lines of the form file 'path'. */
    private static List<File> concatParts(File list) throws IOException {
        List<File> parts = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(list))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.startsWith("file ")) continue;
                String path = line.substring(5).trim();
                if (path.length() >= 2 && path.startsWith("'") && path.endsWith("'")) path = path.substring(1, path.length() - 1);
                File part = new File(path);
                if (!part.isAbsolute()) part = new File(list.getParentFile(), path);
                parts.add(part);
            }
        }
        return parts;
    }
}
