/*
 * Detects and reads one still-image container format by delegating to a SpeakerUiState built with
 * that format's MIME type. Type 0 is WebP, 1 is AVIF and 2 is HEIF. sniff compares leading
 * four-byte tags using a reusable scratch buffer. init, read and seek pass straight to the
 * delegate whatever the type.
 */
package image;

import androidx.media3.common.r_2;

import common.IdolSelection;

import extractor.DefaultToolbarBinding;
import extractor.FormatExtractor;
import extractor.IdolPagItem;
import extractor.SpeakerUiState;
import extractor.ToolbarBinding;

public final class ImageFormatExtractor implements FormatExtractor {
    public final int type;
    public final SpeakerUiState format;
    /**
     * One four-byte buffer, reset before each peek and reused on every sniff call.
     */
    public final IdolSelection scratch;
    
    public ImageFormatExtractor(int type) {
        this.type = type;
        switch(this.type){
            case 1:
                // Each branch builds a fresh four-byte scratch buffer and a delegate that differs
                // only in MIME type.
                this.scratch = new IdolSelection(4);
                this.format = new SpeakerUiState(-1, -1, "image/avif");
                return;
            case 2:
                this.scratch = new IdolSelection(4);
                this.format = new SpeakerUiState(-1, -1, "image/heif");
                return;
            default:
                this.scratch = new IdolSelection(4);
                this.format = new SpeakerUiState(-1, -1, "image/webp");
                return;
        }
    }

    @Override
    public final void init(final IdolPagItem idolPagItem) {
        switch(this.type){
            case 0:
                this.format.init(idolPagItem);
                return;
            case 1:
                this.format.init(idolPagItem);
                return;
            default:
                this.format.init(idolPagItem);
                return;
        }
    }

    @Override
    public final int read(final ToolbarBinding toolbarBinding, final r_2 position) {
        switch(this.type){
            case 0:
                // Returns the delegate's result unchanged.
                return this.format.read(toolbarBinding, position);
            case 1:
                return this.format.read(toolbarBinding, position);
            default:
                return this.format.read(toolbarBinding, position);
        }
    }

    @Override
    public final boolean sniff(final ToolbarBinding toolbarBinding) {
        switch(this.type){
            case 0:
                // "RIFF" header followed by the "WEBP" tag
                final IdolSelection scratch = this.scratch;
                scratch.reset(4);
                final DefaultToolbarBinding webpInput = (DefaultToolbarBinding) toolbarBinding;
                webpInput.peek(scratch.data, 0, 4, false);
                // The four bytes after the RIFF tag hold the chunk size, which varies from file to
                // file, so they are skipped before the format tag is compared.
                if (scratch.readUnsignedInt() == 1380533830L) {
                    webpInput.skipPeek(4, false);
                    scratch.reset(4);
                    webpInput.peek(scratch.data, 0, 4, false);
                    if (scratch.readUnsignedInt() == 1464156752L) {
                        return true;
                    }
                }

                // Any other leading bytes, including a RIFF file with a different format tag, are
                // rejected.
                return false;
            case 1:
                // "ftyp" box with the "avif" brand
                final DefaultToolbarBinding avifInput = (DefaultToolbarBinding) toolbarBinding;
                // The first four bytes of the ftyp box are its size, which varies from file to
                // file, so they are skipped. The box type is compared next, then the major brand.
                avifInput.skipPeek(4, false);
                final IdolSelection scratch2 = this.scratch;
                scratch2.reset(4);
                avifInput.peek(scratch2.data, 0, 4, false);
                if (scratch2.readUnsignedInt() == 1718909296) {
                    scratch2.reset(4);
                    avifInput.peek(scratch2.data, 0, 4, false);
                    if (scratch2.readUnsignedInt() == 1635150182) {
                        return true;
                    }
                }

                // Only the major brand is checked, so a file that lists this brand only among its
                // compatible brands is rejected.
                return false;
            default:
                // "ftyp" box with the "heic" brand
                final DefaultToolbarBinding heifInput = (DefaultToolbarBinding) toolbarBinding;
                heifInput.skipPeek(4, false);
                final IdolSelection scratch3 = this.scratch;
                scratch3.reset(4);
                heifInput.peek(scratch3.data, 0, 4, false);
                if (scratch3.readUnsignedInt() == 1718909296) {
                    scratch3.reset(4);
                    heifInput.peek(scratch3.data, 0, 4, false);
                    // Only a major brand equal to this tag matches; other HEIF-family major brands
                    // return false.
                    if (scratch3.readUnsignedInt() == 1751476579) {
                        return true;
                    }
                }

                return false;
        }
    }

    @Override
    public final void seek(final long n, final long n2) {
        switch(this.type){
            case 0:
                // Seeking is handed to the delegate in every branch.
                this.format.seek(n, n2);
                return;
            case 1:
                this.format.seek(n, n2);
                return;
            default:
                this.format.seek(n, n2);
                return;
        }
    }
    
    @Override
    public final void release() {
        final int type = this.type;
    }
}
