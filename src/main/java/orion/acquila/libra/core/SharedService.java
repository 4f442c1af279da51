package orion.acquila.libra.core;

// What SessionUploader.fetchInstance reads from a hidden static field; the code calls none of its members.
public class SharedService {
}
